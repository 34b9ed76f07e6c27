/*
 * Runs a session timer. Tapping start stores the start time both in memory and in SPUtils,
 * switches the layout and starts a Timer that formats elapsed time every second on the UI thread.
 * Because the session is persisted, initImage resumes the timer when the fragment is recreated.
 * Ending a session calls resetAll and then either opens ShitDetailActivity or saves a no-show
 * record and opens NoShitExplanationActivity, both with request 1001. An OK result posts a page
 * change and may show a reward ad. Separately, each resume asks the presenter for the VIP price,
 * which comes back through showVipPrice.
 */
package com.dalnoria.poop.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.R;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.VipPrice;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.FragmentStartBinding;
import com.dalnoria.poop.mvp.contract.StartContract;
import com.dalnoria.poop.mvp.presenter.StartPresenter;
import com.dalnoria.poop.ui.activity.BuyVipActivity;
import com.dalnoria.poop.ui.activity.NoShitExplanationActivity;
import com.dalnoria.poop.ui.activity.ShitDetailActivity;
import com.dalnoria.poop.utils.AdCallback;
import com.dalnoria.poop.utils.CsjAdUtil;
import com.dalnoria.poop.utils.DbUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.CommonLazyFragment;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.DateUtils;
import com.jalmetec.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class StartFragment extends CommonLazyFragment<StartContract.Presenter, FragmentStartBinding> implements StartContract.View {
    private static final String HAS_SHITTING = "has_shitting";
    private static final String SHITTING_START_TIME = "shitting_start_time";
    /**
     * Epoch milliseconds when the current session began; it is 0 when no session runs.
     */
    private long startTime = 0;
    private Timer timer;
    /**
     * Overtime-tip state: getTimeToString arms isShowTip at each five-minute mark, showTipTime
     * holds that minute count, and showTipCount counts the ticks shown.
     */
    private int showTipCount = 0;
    private int showTipTime = 0;
    private boolean isShowTip = false;


    public static StartFragment getInstance(){
        return new StartFragment();
    }

    @Override
    protected StartContract.Presenter initPresenter() {
        return new StartPresenter(this);
    }

    @Override
    protected void initData() {
        initImage();
        binding.imgStartshit.setOnClickListener(this);
        binding.imgBtn1.setOnClickListener(this);
        binding.imgBtn2.setOnClickListener(this);
        binding.ivVip.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The price result arrives asynchronously in showVipPrice.
        mPresenter.getVipPrice();
    }

    private void initImage(){
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://"+getActivity().getPackageName()+"/"+R.drawable.ani_start))
                .build();
        binding.drawview.setController(controller);

        // Restores a session persisted by the start button, so the timer continues from the saved
        // instant rather than restarting.
        boolean hasShitting = SPUtils.getInstance().getBoolean(HAS_SHITTING, false);
        if(hasShitting){
            showContinue();
            //时间继续开始
            startTime = SPUtils.getInstance().getLong(SHITTING_START_TIME);
            startTimer();
        }else{
            showStart();
        }
    }

    private void showStart(){
        binding.imgTime.setVisibility(View.GONE);
        binding.tvTime.setVisibility(View.GONE);
        binding.imgBtn1.setVisibility(View.GONE);
        binding.imgBtn2.setVisibility(View.GONE);
        binding.tvBtn1.setVisibility(View.GONE);
        binding.tvBtn2.setVisibility(View.GONE);
        binding.imgStartshit.setVisibility(View.VISIBLE);
        binding.tvStartshit.setVisibility(View.VISIBLE);
    }

    private void showContinue(){
        binding.imgTime.setVisibility(View.VISIBLE);
        binding.tvTime.setVisibility(View.VISIBLE);
        binding.imgBtn1.setVisibility(View.VISIBLE);
        binding.imgBtn2.setVisibility(View.VISIBLE);
        binding.tvBtn1.setVisibility(View.VISIBLE);
        binding.tvBtn2.setVisibility(View.VISIBLE);
        binding.imgStartshit.setVisibility(View.GONE);
        binding.tvStartshit.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivVip:
                EventUtil.event(getContext(),"poop_removead");
                startActivity(new Intent(getContext(), BuyVipActivity.class));
                break;
            case R.id.img_startshit: //开始拉粑粑
                EventUtil.event(getContext(),"poop_start");
                showContinue();
                // The start time is kept in both the field and preferences so a recreated fragment
                // resumes from the same instant.
                startTime = System.currentTimeMillis();
                isShowTip = false;
                SPUtils.getInstance().put(HAS_SHITTING, true);
                SPUtils.getInstance().put(SHITTING_START_TIME, startTime);
                startTimer();
                break;
            case R.id.img_btn1: //拉完了
                EventUtil.event(getContext(),"poop_end");
                long time = System.currentTimeMillis();//时间戳
                // Elapsed whole seconds as a string. For example, a start at 10:00:00.000 and a
                // tap at 10:02:05.900 give 125900 / 1000, which is "125".
                String res = String.valueOf((time - startTime)/1000);//耗费时间
                startToShitDetail(time, res);
                break;
            case R.id.img_btn2: //今天没拉
                EventUtil.event(getContext(),"poop_none");
                long time2 = System.currentTimeMillis();
                String res2 = String.valueOf((time2 - startTime)/1000);
                startToNoShit(time2,res2);
                break;
        }
    }

    private void startToShitDetail(long timeStamp, String timeCost){
        // resetAll runs before launching: it stops the timer, clears preferences and restores the
        // start layout.
        resetAll();
        Intent intent = new Intent(getActivity(), ShitDetailActivity.class);
        intent.putExtra("time", timeStamp);
        intent.putExtra("shitTime", timeCost);
        startActivityForResult(intent, 1001);
    }

    private void startToNoShit(long timestamp, String timeCost){
        resetAll();
        ShitPropertyBean shitPropertyBean = new ShitPropertyBean();
        shitPropertyBean.setTimeStamp(timestamp);
        shitPropertyBean.setTimeCost(timeCost);
        shitPropertyBean.setUuid(Utils.getUUID());
        shitPropertyBean.setIsNoShit(true);
        // Date key in yyyy-MM-dd form, taken from the timestamp.
        shitPropertyBean.setDateTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timestamp));
        // The record goes to App.getDao().saveInTx and to DbUtil.saveData, and its uuid is passed
        // so the explanation screen can look it up.
        App.getDao().saveInTx(shitPropertyBean);
        Intent intent = new Intent(getActivity(), NoShitExplanationActivity.class);
        intent.putExtra("uuid", shitPropertyBean.getUuid());
        intent.putExtra("showGotIt", true);
        startActivityForResult(intent, 1001);
        DbUtil.saveData(shitPropertyBean);
    }

    private void resetAll(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        startTime = 0;
        showTipCount = 0;
        showTipTime = 0;
        isShowTip = false;
        SPUtils.getInstance().remove(HAS_SHITTING);
        SPUtils.getInstance().remove(SHITTING_START_TIME);
        showStart();
    }

    private void startTimer(){
        // An existing Timer is reused, and each call schedules one more task on it.
        if(timer == null){
            timer = new Timer();
        }
        TimerTask timerTask = new TimerTask(){
            @Override
            public void run() {
                // The elapsed time is computed on the Timer thread. getTimeToString also updates
                // the tip fields there, and only the view work is posted to the main thread.
                long time = System.currentTimeMillis();
                long sec = (time - startTime)/1000;
                String res = getTimeToString(sec);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While a tip is active, it replaces the time and logs an event on each
                        // tick. After 10 ticks showTipCount turns the tip off, so it shows for
                        // about ten seconds.
                        if(isShowTip){
                            binding.tvTime.setVisibility(View.GONE);
                            binding.tvTip.setVisibility(View.VISIBLE);
                            EventUtil.event(getContext(),"poop_overtime");
                            binding.tvTip.setText(getString(R.string.start_shit_tip, showTipTime));
                            showTipCount ++;
                            if(showTipCount >= 10){
                                isShowTip = false;
                            }
                        } else {
                            binding.tvTime.setVisibility(View.VISIBLE);
                            binding.tvTip.setVisibility(View.GONE);
                            binding.tvTime.setText(res);
                        }
                    }
                });
            }
        };
        // First run is immediate, then every 1000 ms after each run.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so they no longer touch the fragment's views.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Under 60 s the seconds go alone into time_str1, e.g. 45 gives "45". From 3600 s on, the
     * output is capped at "59","59". In between, minutes and zero-padded seconds are used: 125
     * gives "2","05".
     */
    private String getTimeToString(long sec){
        String minuteStr;
        String secondStr;
        if (sec < 60) {
            minuteStr = String.valueOf(sec);
            return App.getContext().getString(R.string.time_str1, minuteStr);
        }else if (sec >= 3600) {
            return App.getContext().getString(R.string.time_str3, "59","59");
        }else {
            // every five minutes, show the overtime tip for a while
            if(sec % 300 == 0){
                isShowTip = true;
                showTipTime = (int) sec / 60;
                showTipCount = 0;
            }
            long leftSec = sec % 60;
            long minuteLong = sec / 60;
            minuteStr = String.valueOf(minuteLong);
            // Whole minutes use time_str2 with the minute count only, e.g. 300 gives "5".
            if(leftSec == 0){
                return App.getContext().getString(R.string.time_str2, minuteStr);
            }else{
                if(leftSec < 10) {
                    secondStr = "0" + leftSec;
                }else {
                    secondStr = String.valueOf(leftSec);
                }
                return App.getContext().getString(R.string.time_str3, minuteStr,secondStr);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK switches the page via EVENT_CHANGE_PAGE with value 1
        // and tries the reward ad.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            RxBus.get().post("EVENT_CHANGE_PAGE", 1);
            startRewardAd();
        }
    }

    private void startRewardAd(){
        // Skipped for VIP users or when App.getShowAd(2) is false.
        if(UserData.getInstance().isVip() || !App.getShowAd(2)){
            return;
        }
        CsjAdUtil.getInstance().showRewardAd(false, getActivity(), "", new AdCallback() {
            @Override
            public void onAdError() {

            }

            @Override
            public void onAdFinish() {

            }
        });
    }

    @Override
    public void showVipPrice(VipPrice vipPrice) {
        // The card is hidden for VIP users or when App.getShowAd(4) is false.
        if(!App.getShowAd(4) || UserData.getInstance().isVip()){
            binding.clVip.setVisibility(View.GONE);
            return;
        }
        binding.clVip.setVisibility(View.VISIBLE);
        binding.ivVip.setOnClickListener(this);
        String today = DateUtils.date2String(System.currentTimeMillis(), DateUtils.YMD_FORMAT);
        String savedDate = SpUtil.readString("showPriceDate");
        // The today-only line is shown only when a price value exists and a saved "showPriceDate"
        // is present and differs from today's date. Otherwise it is INVISIBLE, which keeps its
        // layout space.
        if(vipPrice == null || TextUtils.isEmpty(vipPrice.dictValue1) || TextUtils.isEmpty(savedDate) || today.equals(savedDate)){
            binding.tvBuyVipTodayDesc.setVisibility(View.INVISIBLE);
        }else {
            binding.tvBuyVipTodayDesc.setText(getString(R.string.buy_vip_today_desc, vipPrice.dictValue1));
            binding.tvBuyVipTodayDesc.setVisibility(View.VISIBLE);
        }
    }
}
