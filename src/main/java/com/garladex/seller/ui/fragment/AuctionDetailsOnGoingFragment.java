/*
 * Shows an ongoing auction: the car name, a minutes:seconds countdown to its end, an
 * auto-advancing photo pager, a line chart of bids, and dealership and inspection counters. Data
 * comes in as the auctionInfo argument. init runs after the views are bound, draws that data and
 * starts three loops: the countdown, a 30-second refresh loop and a 5-second photo timer.
 * Refreshes are requested from the host through the InspectionDetailsOnGoingListener it must
 * implement, and the host hands new data back through refreshData, which redraws in setData. The
 * photo timer lives from start to stop, while the refresh loop and the countdown end with the
 * view.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.ui.adapter.ImageSliderPagerAdapter;
import com.garladex.seller.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * {@link AuctionDetailsOnGoingFragment.InspectionDetailsOnGoingListener} interface
 * to handle interaction events.
 */
@EFragment(R.layout.f_inspection_details_ongoing)
public class AuctionDetailsOnGoingFragment extends BaseFragment {

    /**
     * Tempo para atualizar dados do leilão.
     */
    private static final int REFRESH_TIME = 30000;

    /**
     * Tempo para trocar foto.
     */
    private static final int REFRESH_TIME_PICTURES = 5000;


    /**
     * Auction on screen; refreshData replaces it, and init, setData, the click handlers and the
     * photo timer read its end time, status, photos and bids.
     */
    @FragmentArg
    AuctionInfo auctionInfo;
    @ViewById(R.id.f_inspection_details_ongoing_iv_arrow_pic_left)
    ImageView ivArrowPicLeft;
    @ViewById(R.id.f_inspection_details_ongoing_chart)
    LineChart lineChart;
    @ViewById(R.id.f_inspection_details_ongoing_tv_make)
    TextView tvMake;
    @ViewById(R.id.f_inspection_details_ongoing_tv_remaining_time)
    TextView tvRemainingTime;
    @ViewById(R.id.f_inspection_details_ongoing_rl_picture_container)
    ViewGroup vgPictureContainer;
    @ViewById(R.id.f_inspection_details_ongoing_vp)
    ViewPager vpPictures;
    @ViewById(R.id.f_inspection_details_ongoing_iv_arrow_pic_right)
    ImageView ivArrowPicRight;
    @ViewById(R.id.f_inspection_details_ongoing_ll_progress)
    ViewGroup vgInspectionProgress;
    @ViewById(R.id.f_inspection_details_ongoing_v_percent)
    View vInspectionPercentage;
    @ViewById(R.id.f_inspection_details_ongoing_tv_inspection_percent)
    TextView tvInspectionPercentage;
    @ViewById(R.id.f_inspection_details_ongoing_tv_lojas_online)
    TextView tvLojasOnline;
    @ViewById(R.id.f_inspection_details_ongoing_iv_inspection_done)
    ImageView ivInspectionDone;
    @ViewById(R.id.f_inspection_details_ongoing_tv_lojas_amount)
    TextView tvLojasAmount;
    @ViewById(R.id.f_inspection_details_ongoing_tv_lojas_made_bids)
    TextView tvLojasMadeBids;
    @ViewById(R.id.f_inspection_details_ongoing_tv_bids_amount)
    TextView tvBidsAmount;
    @ViewById(R.id.f_inspection_details_ongoing_tv_lojas_watched)
    TextView tvLojasWatched;

    /**
     * The host must implement InspectionDetailsOnGoingListener: a failed cast in onAttach is only
     * logged and leaves this null, and the refresh loop, the countdown and the clicks all call
     * through it.
     */
    private InspectionDetailsOnGoingListener mListener;

    private DisplayImageOptions mDisplayOptions;

    /**
     * Countdown to the auction end, built in init and rebuilt by setData when the end time
     * changes; cancelled in onDestroyView.
     */
    private CountDownTimer mCountdownTimer;

    /**
     * Photo auto-advance timer, set by setPicturesTimer and cancelled and cleared in onStop, so
     * onStart can tell whether a new one is needed.
     */
    private Timer mPicturesTimer;

    private ImageSliderPagerAdapter mImageSliderAdapter;

    /**
     * End time for which setData last built a countdown, starting at 0; setData rebuilds the
     * countdown only when the host sends a different end time.
     */
    private long mEndTime;

    /**
     * Set by an arrow tap; while it is true the photo timer skips advancing and schedules its
     * reset 3 seconds later, so a manual change holds for at least one more 5-second tick.
     */
    private boolean canChangePicture;

    /**
     * Handler loop to refresh data.
     */
    Handler mHandler = new Handler();

    /**
     * Requests a refresh with false, then reposts itself, so after the first run it repeats every
     * 30 seconds until onDestroyView removes it.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            mListener.onRefreshAuctionData(false);
            mHandler.postDelayed(mHandlerTask, REFRESH_TIME);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Builds photo display options with a 500 ms fade from the app-wide builder; if that
            // throws a NullPointerException, it falls back to a plain builder that caches in
            // memory and on disk.
            mDisplayOptions = Seller.getInstance().getDisplayOptionsBuilder()
                    .displayer(new FadeInBitmapDisplayer(500))
                    .build();
        } catch (NullPointerException e) {
            mDisplayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .displayer(new FadeInBitmapDisplayer(500)).build();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (InspectionDetailsOnGoingListener) context;
        } catch (ClassCastException cce) {
            log.e(cce.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The photo auto-advance stopped in onStop starts again; init starts the first one.
        if (mPicturesTimer == null) {
            setPicturesTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the photo auto-advance; onStart makes a new timer.
        mPicturesTimer.cancel();
        mPicturesTimer = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh loop and the countdown write to the views, so they end with them.
        mHandler.removeCallbacks(mHandlerTask);
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }
    }

    @Click({
            R.id.f_inspection_details_ongoing_vp,
            R.id.f_inspection_details_ongoing_ll_arrow_pic_left,
            R.id.f_inspection_details_ongoing_ll_arrow_pic_right
    })
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the pager opens the full preview at the current photo, but only when at
            // least one photo exists.
            case R.id.f_inspection_details_ongoing_vp:
                if (auctionInfo.getPhotos() != null && auctionInfo.getPhotos().length > 0) {
                    mListener.onPreviewPictures(auctionInfo.getPhotos(), vpPictures.getCurrentItem());
                }
                break;
            case R.id.f_inspection_details_ongoing_ll_arrow_pic_left:
                // Goes back one photo without wrapping, since ViewPager clamps a negative index to
                // 0; marking the change pauses the auto-advance.
                vpPictures.setCurrentItem(vpPictures.getCurrentItem() - 1);
                canChangePicture = true;
                break;
            case R.id.f_inspection_details_ongoing_ll_arrow_pic_right:
                // Wraps from the last photo back to the first; without photos it stays at the first.
                if (auctionInfo.getPhotos() == null || vpPictures.getCurrentItem() == auctionInfo.getPhotos().length - 1) {
                    vpPictures.setCurrentItem(0);
                } else {
                    vpPictures.setCurrentItem(vpPictures.getCurrentItem() + 1);
                    // Only a forward step marks a manual change; wrapping to the first photo
                    // leaves the auto-advance running.
                    canChangePicture = true;
                }
                break;
        }
    }

    @AfterViews
    public void init() {
        String carName = auctionInfo.getMake() + " " + auctionInfo.getModel() + " " + auctionInfo.getYear();
        tvMake.setText(carName);

        // A countdown starts only for an auction that has not ended and has a non-empty status;
        // otherwise setData is not called here either, and the chart and counters are not filled
        // until the host calls refreshData.
        if (auctionInfo.getEndTime() - System.currentTimeMillis() > 0 && !auctionInfo.getStatus().isEmpty()) {
            log.d("end time: " + auctionInfo.getEndTime());
            log.d("curr time: " + System.currentTimeMillis());
            log.d("diff time: " + (auctionInfo.getEndTime() - System.currentTimeMillis()));
            mCountdownTimer = new CountDownTimer(auctionInfo.getEndTime() - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into whole minutes and seconds without capping
                    // minutes at 59: 7,265,000 ms gives 7265 s, so 121 minutes and 5 seconds.
                    int seconds = (int) (millisUntilFinished / 1000);
                    int minutes = seconds / 60;
                    seconds %= 60;
                    if (minutes >= 0 && seconds >= 0) {
                        tvRemainingTime.setText(Utils.formatInteger(minutes, 2) + ":" + Utils.formatInteger(seconds, 2));
                    }
                }

                @Override
                public void onFinish() {
                    // At zero the host is asked to refresh; if it then calls refreshData, setData
                    // finds the time over and reports onFinishAuction.
                    mListener.onRefreshAuctionData(false);
                    log.d(System.currentTimeMillis() + " : " + auctionInfo.getEndTime());
                }
            };
            mCountdownTimer.start();
            // mEndTime is still 0 here, so setData cancels the countdown just started and starts
            // its own for the same end time.
            setData();
        }

        // Removing pending posts first keeps a repeated init from running two refresh loops; run
        // is called directly, so the first refresh request is immediate.
        mHandler.removeCallbacks(mHandlerTask);
        mHandlerTask.run();

        setPicturesTimer();

        // Gráfico
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setNoDataText(Seller.getInstance().getString(R.string.no_bids_text));
        lineChart.setNoDataTextColor(Seller.getInstance().getResources().getColor(R.color.colorSecondary));

        // Fotos
        mImageSliderAdapter = new ImageSliderPagerAdapter(getContext(), auctionInfo.getPhotos(),
                new ImageSliderPagerAdapter.ImageSliderListener() {
                    @Override
                    public void onClickPicture() {
                        if (auctionInfo.getPhotos() != null && auctionInfo.getPhotos().length > 0) {
                            mListener.onPreviewPictures(auctionInfo.getPhotos(), vpPictures.getCurrentItem());
                        }
                    }
                });

        // The adapter gets the photo array as it is at init; refreshData does not hand new photos
        // to it.
        vpPictures.setAdapter(mImageSliderAdapter);
        vpPictures.setPageMargin(0);
        // Keeps one page on each side of the current one loaded.
        vpPictures.setOffscreenPageLimit(1);
    }

    private void setData() {
        // Negative end times never count as over, while any end time from 0 up to now does, e.g.
        // one that passed 1 ms ago.
        boolean isTimeOver = (auctionInfo.getEndTime() > -1 && auctionInfo.getEndTime() - System.currentTimeMillis() <= 0);

        if (isTimeOver) {
            mListener.onFinishAuction();
            tvRemainingTime.setText("00:00");
        } else if (mEndTime != auctionInfo.getEndTime() && !auctionInfo.getStatus().isEmpty()) {
            // Reached only when the end time changed and the status is non-empty: if the host
            // extends the end by two minutes, the old countdown is cancelled and a new one counts
            // from the new remaining time, while an unchanged end time leaves the running
            // countdown alone.
            mEndTime = auctionInfo.getEndTime();
            if (mCountdownTimer != null) {
                mCountdownTimer.cancel();
            }
            mCountdownTimer = new CountDownTimer(auctionInfo.getEndTime() - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    int minutes = seconds / 60;
                    seconds %= 60;
                    if (minutes >= 0 && seconds >= 0) {
                        tvRemainingTime.setText(Utils.formatInteger(minutes, 2) + ":" + Utils.formatInteger(seconds, 2));
                    }
                }

                @Override
                public void onFinish() {
                    mListener.onRefreshAuctionData(false);
                    log.d(System.currentTimeMillis() + " : " + auctionInfo.getEndTime());
                }
            };
            mCountdownTimer.start();
        }

        if (auctionInfo.getPhotos() == null || auctionInfo.getPhotos().length == 0) {
            // Without photos the pager gets the disabled-text colour as its background.
            vpPictures.setBackgroundColor(Seller.getInstance().getResources().getColor(R.color.text_disabled));
        }

        // Eixo x
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole bid positions, which CustomAxisFormatter maps
        // back to bids.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new CustomAxisFormatter());
        xAxis.setDrawGridLines(false);

        // Eixo y direito
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);

        // Eixo y esquerdo
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);

        // LineData
        List<Entry> entries = new ArrayList<>();
        List<String> lojas  = new ArrayList<>();
        int bidsAmount = 0;
        // Each bid becomes a point at its 1-based position with its amount as y, and dealerships
        // are collected once each by equals: bids by A, B, A give points 1 to 3, a bid count of 3
        // and 2 dealerships that bid.
        if (auctionInfo.getBids() != null) {
            bidsAmount = auctionInfo.getBids().size();
            int count = 0;
            for (AuctionInfo.Bid bid : auctionInfo.getBids()) {
                count++;
                entries.add(new Entry(count, bid.getAmount()));
                if (!lojas.contains(bid.getDealership())) {
                    lojas.add(bid.getDealership());
                }
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Seller.getInstance().getResources().getColor(R.color.colorSecondary));
        dataSet.setCircleColor(Seller.getInstance().getResources().getColor(R.color.colorSecondary));
        dataSet.setFillColor(Seller.getInstance().getResources().getColor(R.color.chart_fill));
        // 255 is full opacity on the 0 to 255 alpha scale.
        dataSet.setFillAlpha(255);
        dataSet.setDrawFilled(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);

        lineChart.setData(lineData);
        lineChart.invalidate();
        lineChart.setGridBackgroundColor(Seller.getInstance().getResources().getColor(R.color.rv_horizontal_divider));
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);
        lineChart.getLegend().setEnabled(false);

        tvBidsAmount.setText(String.valueOf(bidsAmount));
        tvLojasAmount.setText(String.valueOf(auctionInfo.getDealersAmount()));
        tvLojasMadeBids.setText(String.valueOf(lojas.size()));
        tvLojasWatched.setText(String.valueOf(auctionInfo.getDealersWatched()));

        // The status is lower-cased and compared to the inspection label; any other status shows
        // online dealers and a full bar, while inspection shows 0 online and a bar driven by
        // check-in time.
        if (!auctionInfo.getStatus().toLowerCase().equals("inspeção")) {
            tvLojasOnline.setText(String.valueOf(auctionInfo.getDealersOnline()));
            vgInspectionProgress.setVisibility(View.GONE);
            ivInspectionDone.setVisibility(View.VISIBLE);
            // Bar
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vInspectionPercentage.getLayoutParams();
            // Weight 30 is the full bar; the inspection branch caps at 29 so it never reaches
            // this.
            params.weight = 30;
            vInspectionPercentage.setLayoutParams(params);
            tvInspectionPercentage.setText("100%");
        } else {
            tvLojasOnline.setText("0");
            vgInspectionProgress.setVisibility(View.VISIBLE);
            ivInspectionDone.setVisibility(View.GONE);
            // Progress is minutes since check-in out of 30, kept below full: 12 minutes gives
            // weight 12 and 40%, and 45 minutes gives weight 29 and 150% capped to 99%. Without a
            // check-in time the bar and text keep their previous values.
            if (auctionInfo.getCheckinTime() > 0) {
                DateTime now = new DateTime();
                DateTime checkinTime = new DateTime(auctionInfo.getCheckinTime());
                Duration duration = new Duration(checkinTime, now);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vInspectionPercentage.getLayoutParams();
                params.weight = duration.getStandardMinutes() >= 30 ? 29 : duration.getStandardMinutes();
                vInspectionPercentage.setLayoutParams(params);
                int percentage = (int) (duration.getStandardMinutes() / 30f * 100);
                if (percentage >= 100) {
                    percentage = 99;
                }
                tvInspectionPercentage.setText(percentage + "%");
            }
        }

        // Arrows are hidden when there is at most one photo, or none at all.
        ivArrowPicLeft.setVisibility(auctionInfo.getPhotos() == null || auctionInfo.getPhotos().length <= 1 ? View.GONE : View.VISIBLE);
        ivArrowPicRight.setVisibility(auctionInfo.getPhotos() == null || auctionInfo.getPhotos().length <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Entry point for the host's refreshed auction; it must come after init, since setData writes
     * to the bound views.
     */
    public void refreshData(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;
        setData();
    }

    private void setPicturesTimer() {
        // Each call makes a new daemon Timer that fires at once and then every 5 seconds on its
        // own thread, and stores it in mPicturesTimer for onStop to cancel.
        mPicturesTimer = new Timer("PicturesTimer", true);
        mPicturesTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The timer thread cannot touch views, so the work is posted to the UI thread, and
                // it is skipped while the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a manual change this tick only schedules the flag reset on a
                            // Handler of the UI thread and does not advance.
                            if (canChangePicture) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        canChangePicture = false;
                                    }
                                }, 3000);
                            } else if (auctionInfo.getPhotos() != null) {
                                // Auto-advance wraps from the last photo to the first.
                                if (vpPictures.getCurrentItem() == auctionInfo.getPhotos().length - 1) {
                                    vpPictures.setCurrentItem(0);
                                } else {
                                    vpPictures.setCurrentItem(vpPictures.getCurrentItem() + 1);
                                }
                            }
                        }
                    });
                }
            }
        }, 0, REFRESH_TIME_PICTURES);
    }

    /**
     * Turns a chart x value into the time of the bid at that 1-based position, read from the
     * current auctionInfo.
     */
    private class CustomAxisFormatter implements IAxisValueFormatter {
        private int mValue;

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // An x of 0 is shown as the first bid.
            if (value == 0f) {
                value = 1f;
            }
            AuctionInfo.Bid bid;
            Calendar calendar = Calendar.getInstance();
            try {
                // The float is truncated, so 2.6 reads bid index 1; a position past the end gives
                // an empty label.
                bid = auctionInfo.getBids().get((int) value - 1);
                calendar.setTimeInMillis(bid.getCreatedAt());
            } catch (IndexOutOfBoundsException iob) {
                iob.printStackTrace();
                return "";
            }

            // Hour and minute come from the device's default time zone, unpadded: a bid at 9:05 is
            // labelled 9:5.
            return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        }

        @Override
        public int getDecimalDigits() {
            return Math.round(mValue);
        }
    }

    /**
     * Callbacks the host activity implements: refresh requests from the loop and the countdown,
     * opening the photo preview at a position, and the report that the end time has passed.
     */
    public interface InspectionDetailsOnGoingListener {
        void onRefreshAuctionData(boolean displayLoading);
        void onPreviewPictures(String[] photos, int position);
        void onFinishAuction();
    }
}
