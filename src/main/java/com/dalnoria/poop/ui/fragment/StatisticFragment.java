/*
 * Shows statistics for a chosen range of days and hosts one child fragment for each statistic
 * section. A range comes from a preset button (7, 30 or 90 days) or from two date pickers. Each
 * path sets startTime, endTime and dayCount and then calls getData, which asks StatisticPresenter
 * for data. The presenter answers through showStatisticData, which fills the summary text and
 * replaces the seven child fragments with new ones built from the same StatisticData and isShow
 * flag. onResume and the sync-refresh event reuse the stored range, or fall back to the 7-day
 * preset when no range is set yet.
 */
package com.dalnoria.poop.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.databinding.FragmentStatisticsBinding;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.dalnoria.poop.mvp.presenter.StatisticPresenter;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.CommonLazyFragment;
import com.jalmetec.common.callback.BaseDisposableObserver;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.DateUtils;
import com.jalmetec.common.utils.Utils;

import java.util.Calendar;

public class StatisticFragment extends CommonLazyFragment<StatisticContract.Presenter, FragmentStatisticsBinding> implements StatisticContract.View {
    public static StatisticFragment newInstance() {
        Bundle fragmentArgs = new Bundle();
        StatisticFragment fragment = new StatisticFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    /**
     * Range bounds in epoch milliseconds, both at local midnight. startTime is the start of the
     * first day and endTime is the start of the day after the last day, so the range is
     * [startTime, endTime). Zero means not chosen yet, which onResume and the refresh event check.
     */
    private long startTime, endTime;
    /**
     * Number of days sent to the presenter with the range. The presets set it directly and the
     * date pickers derive it, never below 1.
     */
    private long dayCount;

    @Override
    protected StatisticContract.Presenter initPresenter() {
        return new StatisticPresenter(this);
    }

    @Override
    protected void initData() {
        // The third argument of setCompoundDrawables is the right-hand drawable, so the drop-down
        // icon sits after each date label.
        binding.tvStartTime.setCompoundDrawables(null, null, Utils.getBoundDrawable(getContext(), R.drawable.ic_drop_down, 8, 3), null);
        binding.tvEndTime.setCompoundDrawables(null, null, Utils.getBoundDrawable(getContext(), R.drawable.ic_drop_down, 8, 3), null);
        // The fragment itself handles clicks for all six views, so every tap ends up in onClick.
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvTime1.setOnClickListener(this);
        binding.tvTime2.setOnClickListener(this);
        binding.tvTime3.setOnClickListener(this);
        binding.clUnlock.setOnClickListener(this);
        // The unlock bar is shown only when App.getShowAd(4) is true and the user is not VIP.
        boolean showAd = App.getShowAd(4) && !UserData.getInstance().isVip();
        binding.clUnlock.setVisibility(showAd ? View.VISIBLE : View.GONE);

        // After a payment or auth event, the bar's visibility is recomputed from isVip() alone,
        // without the App.getShowAd(4) check used at setup.
        mPresenter.registerEvent("EVENT_PAY_SUCCESS", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                binding.clUnlock.setVisibility(UserData.getInstance().isVip() ? View.GONE : View.VISIBLE);
            }
        });
        mPresenter.registerEvent("EVENT_WX_AUTH_SUCCESS", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                binding.clUnlock.setVisibility(UserData.getInstance().isVip() ? View.GONE : View.VISIBLE);
            }
        });

        // A sync refresh reloads the current range if all three values are set; otherwise clicking
        // tvTime1 loads the 7-day preset.
        mPresenter.registerEvent("EVENT_REFRESH_SYNC_DATA", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                if (startTime != 0 && endTime != 0 && dayCount != 0) {
                    getData();
                } else {
                    binding.tvTime1.performClick();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as the refresh event. On the first resume all three fields are zero, so
        // performClick on tvTime1 runs through onClick, logs the seven-day event and loads the
        // default range.
        if (startTime != 0 && endTime != 0 && dayCount != 0) {
            getData();
        } else {
            binding.tvTime1.performClick();
        }
    }

    /**
     * Every load goes through here; the presenter reports back through showStatisticData.
     */
    private void getData() {
        mPresenter.getStatisticData(startTime, endTime, dayCount);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any case runs, and this also applies to the
        // performClick calls in onResume and the refresh event.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.clUnlock:
                EventUtil.event(getContext(), "data_vip");
                onUnlock();
                break;
            case R.id.tvStartTime:
                EventUtil.event(getContext(), "data_customizetime");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                DateTimeDialogFragment.newInstance(true)
                        .setOnDialogCallback(new DateTimeDialogFragment.OnDialogCallback() {
                            @Override
                            public void onGetTime(long time) {
                                // The label shows the picked date, and startTime is set to that
                                // day's midnight before validation, so even a rejected choice
                                // replaces the stored start.
                                binding.tvStartTime.setText(DateUtils.date2String(time, "yyyy.M.d"));
                                calendar.setTimeInMillis(time);
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                startTime = calendar.getTimeInMillis();
                                // While no end date has been chosen, endTime is 0, so every start
                                // pick is rejected here. A rejected pick leaves dayCount unchanged
                                // and loads nothing.
                                if (endTime <= startTime) {
                                    toast(R.string.time_error1);
                                    return;
                                }
                                // Counts whole days by truncating division. For start day D and
                                // end day D+2, endTime is the midnight of D+3, so count = 3.
                                // Counts over 365 are rejected and 0 is raised to 1.
                                int count = (int) ((endTime - startTime) / 1000 / 60 / 60 / 24);
                                if (count > 365) {
                                    toast(R.string.time_error2);
                                    return;
                                }
                                dayCount = count == 0 ? 1 : count;
                                getData();
                            }
                        }).show(getChildFragmentManager(), Utils.getUUID());
                break;
            case R.id.tvEndTime:
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(System.currentTimeMillis());
                DateTimeDialogFragment.newInstance(true)
                        .setOnDialogCallback(new DateTimeDialogFragment.OnDialogCallback() {
                            @Override
                            public void onGetTime(long time) {
                                calendar1.setTimeInMillis(time);
                                calendar1.set(Calendar.HOUR_OF_DAY, 0);
                                calendar1.set(Calendar.MINUTE, 0);
                                calendar1.set(Calendar.SECOND, 0);
                                calendar1.set(Calendar.MILLISECOND, 0);
                                // Moving to the next midnight makes the end day inclusive: ending
                                // on day D gives an endTime at the start of D+1.
                                calendar1.add(Calendar.DATE, 1);
                                endTime = calendar1.getTimeInMillis();
                                // The label uses the raw picked time, not the shifted endTime, so
                                // it shows the day the user chose.
                                binding.tvEndTime.setText(DateUtils.date2String(time, "yyyy.M.d"));
                                // Runs the same checks as the start picker, against whatever
                                // startTime currently holds, which may still be 0.
                                if (endTime <= startTime) {
                                    toast(R.string.time_error1);
                                    return;
                                }
                                int count = (int) ((endTime - startTime) / 1000 / 60 / 60 / 24);
                                if (count > 365) {
                                    toast(R.string.time_error2);
                                    return;
                                }
                                dayCount = count == 0 ? 1 : count;
                                getData();
                            }
                        }).show(getChildFragmentManager(), Utils.getUUID());
                break;
            case R.id.tvTime1:
                EventUtil.event(getContext(), "data_sevendays");
                // 近7天
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                // The end label shows today, read before the calendar is moved.
                binding.tvEndTime.setText(DateUtils.date2String(calendar2.getTimeInMillis(), "yyyy.M.d"));
                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
                // endTime becomes the next midnight so that today is included. Stepping back 7
                // days from there lands on midnight six days ago, so the range covers today and
                // the six days before it, seven in all.
                calendar2.add(Calendar.DATE, 1);
                endTime = calendar2.getTimeInMillis();
                calendar2.add(Calendar.DATE, -7);

                binding.tvStartTime.setText(DateUtils.date2String(calendar2.getTimeInMillis(), "yyyy.M.d"));
                startTime = calendar2.getTimeInMillis();
                dayCount = 7;
                getData();
                break;
            case R.id.tvTime2:
                EventUtil.event(getContext(), "data_thirtydays");
                // 近30天
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTimeInMillis(System.currentTimeMillis());
                binding.tvEndTime.setText(DateUtils.date2String(calendar3.getTimeInMillis(), "yyyy.M.d"));
                calendar3.set(Calendar.HOUR_OF_DAY, 0);
                calendar3.set(Calendar.MINUTE, 0);
                calendar3.set(Calendar.SECOND, 0);
                calendar3.set(Calendar.MILLISECOND, 0);
                calendar3.add(Calendar.DATE, 1);
                endTime = calendar3.getTimeInMillis();
                // Built the same way as the 7-day preset: 30 days back from the next midnight,
                // with today as the last day.
                calendar3.add(Calendar.DATE, -30);

                binding.tvStartTime.setText(DateUtils.date2String(calendar3.getTimeInMillis(), "yyyy.M.d"));
                startTime = calendar3.getTimeInMillis();
                dayCount = 30;
                getData();
                break;
            case R.id.tvTime3:
                EventUtil.event(getContext(), "data_nintydays");
                // 近90天
                Calendar calendar4 = Calendar.getInstance();
                calendar4.setTimeInMillis(System.currentTimeMillis());
                binding.tvEndTime.setText(DateUtils.date2String(calendar4.getTimeInMillis(), "yyyy.M.d"));
                calendar4.set(Calendar.HOUR_OF_DAY, 0);
                calendar4.set(Calendar.MINUTE, 0);
                calendar4.set(Calendar.SECOND, 0);
                calendar4.set(Calendar.MILLISECOND, 0);
                calendar4.add(Calendar.DATE, 1);
                endTime = calendar4.getTimeInMillis();
                // Same construction with 90 days, and dayCount is set to match.
                calendar4.add(Calendar.DATE, -90);

                binding.tvStartTime.setText(DateUtils.date2String(calendar4.getTimeInMillis(), "yyyy.M.d"));
                startTime = calendar4.getTimeInMillis();
                dayCount = 90;
                getData();
                break;
            case R.id.tvOpenVip:
                EventUtil.event(getContext(), "data_topvip");
                startActivity(new Intent(getContext(), BuyVipActivity.class));
                break;
        }
    }

    @Override
    public void showStatisticData(StatisticData statisticData) {
        // The prompt dialog needs App.getShowAd(4), a non-VIP user and the stored
        // IS_VIP_DIALOG_SHOW flag still unset.
        boolean showAd = App.getShowAd(4) && !SpUtil.readBoolean("IS_VIP_DIALOG_SHOW") && !UserData.getInstance().isVip();
        if (showAd) {
            // The flag is written before the dialog is added, so the dialog appears at most once
            // while that stored value stays true, however the dialog is closed.
            SpUtil.writeBoolean("IS_VIP_DIALOG_SHOW", true);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(ConfirmDialogFragment.newInstance(getString(R.string.vip_desc_8), getString(R.string.cancel), getString(R.string.open_vip1))
                        .setOnDialogCallback(new ConfirmDialogFragment.OnDialogCallback() {
                            // onYes only logs an event; onNo logs an event and opens
                            // BuyVipActivity.
                            @Override
                            public void onYes() {
                                EventUtil.event(getContext(), "data_framecacel");
                            }

                            @Override
                            public void onNo() {
                                EventUtil.event(getContext(), "data_framevip");
                                startActivity(new Intent(getContext(), BuyVipActivity.class));
                            }
                    }), Utils.getUUID())
                    .commitNowAllowingStateLoss();
        }
        // isShow is true when the user is VIP or App.getShowAd(4) is false. It controls both the
        // summary text and what each child fragment displays.
        boolean isShow = UserData.getInstance().isVip() || !App.getShowAd(4);
        setDesc(statisticData, isShow);
        // Each section uses replace with commitNowAllowingStateLoss. A new load therefore discards
        // the previous child in that container, and the transaction runs at once, even after the
        // state has been saved.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flShape, StatisticShapeFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        // Each container is made visible only after its child has been committed.
        binding.flShape.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flColor, StatisticColorFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        binding.flColor.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flSmell, StatisticSmellFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        binding.flSmell.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flNoPee, StatisticNoShitFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        binding.flNoPee.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flTime, StatisticShitTimeFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        binding.flTime.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flWeight, StatisticWeightFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        binding.flWeight.setVisibility(View.VISIBLE);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.flFeel, StatisticFeelFragment.newInstance(statisticData, isShow))
                .commitNowAllowingStateLoss();
        binding.flFeel.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the summary from four colored HTML fragments, passes them as format arguments to
     * statistics_desc1 and parses the result with Html.fromHtml.
     */
    private void setDesc(StatisticData statisticData, boolean isShow) {
        if (isShow) {
            String time1 = "<font color='#A33730'>" + getString(R.string.replace_times, String.valueOf(statisticData.totalCount)) + "</font>";
            // The trailing <br/> adds a line break after the second value in the rendered text.
            String time2 = "<font color='#A33730'>" + Utils.getTimeToString(statisticData.totalTime)+ "</font><br/>";
            String time3 = "<font color='#A33730'>" + getString(R.string.replace_times, Utils.getFormatCount2(statisticData.aveCount)) + "</font>";
            String time4 = "<font color='#A33730'>" + Utils.getTimeToString(statisticData.aveTime)+ "</font>";
            binding.tvStatisticsDesc.setText(Html.fromHtml(getString(R.string.statistics_desc1, time1, time2, time3, time4)));
            // The interval strings from statisticData go to the views unchanged.
            binding.tvMinIntervalTime.setText(statisticData.minIntervalTime);
            binding.tvMaxIntervalTime.setText(statisticData.maxIntervalTime);
        } else {
            // When isShow is false, every value comes from fixed constants rather than
            // statisticData, so the text does not depend on the user's data.
            String time1 = "<font color='#A33730'>" + getString(R.string.replace_times, String.valueOf(7)) + "</font>";
            String time2 = "<font color='#A33730'>" + Utils.getTimeToString(4200L)+ "</font><br/>";
            String time3 = "<font color='#A33730'>" + getString(R.string.replace_times, "1") + "</font>";
            String time4 = "<font color='#A33730'>" + Utils.getTimeToString(600L)+ "</font>";
            binding.tvStatisticsDesc.setText(Html.fromHtml(getString(R.string.statistics_desc1, time1, time2, time3, time4)));
            binding.tvMinIntervalTime.setText(DateUtils.getTimeStr(3600000D));
            binding.tvMaxIntervalTime.setText(DateUtils.getTimeStr(86400000D));
        }
    }

    /**
     * Opens BuyVipActivity; the unlock bar's click case calls this.
     */
    public void onUnlock() {
        startActivity(new Intent(getContext(), BuyVipActivity.class));
    }

}
