package com.garladex.seller.data.models;

import java.io.Serializable;

/**
 * Step of the car choice: 0 make, 1 model, 2 year, 3 version, 4 km.
 */
public class ProcessStep implements Serializable {
    /**
     * Starts at 0 (make). SaleActivity moves it one step per choice.
     */
    private int currentStep;

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }
}
