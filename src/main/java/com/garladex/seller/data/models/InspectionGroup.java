/*
 * Parent row for the expandable RecyclerView library. The group name is the header and the shared
 * list of inspection rows are its children. Every group starts collapsed, and getSize gives the
 * child count for the header.
 */
package com.garladex.seller.data.models;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of inspection rows, shown collapsed with its row count.
 */
public class InspectionGroup implements Parent<AuctionInfo.InspectionData>, Serializable {
    private String text;
    private List<AuctionInfo.InspectionData> children;

    public InspectionGroup(String text, List<AuctionInfo.InspectionData> children) {
        this.text = text;
        this.children = children;
    }

    public String getText() {
        return text;
    }

    public int getSize() {
        return children.size();
    }

    @Override
    public List<AuctionInfo.InspectionData> getChildList() {
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
