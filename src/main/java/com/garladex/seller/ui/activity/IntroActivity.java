/*
 * Entry screen with a pager of intro pages, whose adapter also fills the indicator dots in the
 * given container, and a start button that opens the sale flow. The activity is not finished, so
 * leaving the sale returns here.
 */
package com.garladex.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.seller.R;
import com.garladex.seller.ui.adapter.IntroPagerAdapter;

/**
 * Launcher: the intro pages with their indicator dots, and the button that starts the sale.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_intro);

        ViewPager vpIntro = (ViewPager) findViewById(R.id.a_intro_vp);
        vpIntro.setAdapter(new IntroPagerAdapter(this, (ViewGroup) findViewById(R.id.a_intro_ll_indicators)));

        findViewById(R.id.a_intro_tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IntroActivity.this, SaleActivity.class));
            }
        });
    }
}
