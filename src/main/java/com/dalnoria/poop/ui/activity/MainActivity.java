/*
 * Runs the home screen as a four-page pager driven by four tab buttons, and listens for two bus
 * events through the presenter. initData builds the page list and attaches it to the pager. It
 * starts a data sync, then registers an offline event and a page-change event; the offline event
 * clears the user and relaunches this activity with a flag that shows a notice. onClick turns tab
 * taps into page indices, and onKeyDown finishes every activity only on a second back press within
 * two seconds.
 */
package com.dalnoria.poop.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BasePresenterImpl;
import com.jiajia.mvp.base.ScheduleTransformer;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.SpUtil;
import com.dalnoria.poop.R;
import com.dalnoria.poop.adapter.HomePagerAdapter;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.table.ShitPropertyBean;
import com.dalnoria.poop.databinding.ActivityMainBinding;
import com.dalnoria.poop.ui.fragment.CalendarFragment;
import com.dalnoria.poop.ui.fragment.ConfirmDialogFragment;
import com.dalnoria.poop.ui.fragment.SettingFragment;
import com.dalnoria.poop.ui.fragment.StartFragment;
import com.dalnoria.poop.ui.fragment.StatisticFragment;
import com.dalnoria.poop.utils.CsjAdUtil;
import com.dalnoria.poop.utils.DbUtil;
import com.dalnoria.poop.utils.EventUtil;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.base.CommonActivity;
import com.jalmetec.common.base.CommonTransformer;
import com.jalmetec.common.callback.BaseDisposableObserver;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.ActivityUtils;
import com.jalmetec.common.utils.Utils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CommonActivity<BasePresenter, ActivityMainBinding> {
    private HomePagerAdapter mAdapter;
    /**
     * Time in milliseconds of the last back press that showed the hint toast; it starts at 0, so
     * the first press always takes the toast branch because now minus 0 is far above 2000.
     */
    private long mExitTime;

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenterImpl(this);
    }

    @Override
    protected void initData() {
        // Written on every pass through initData, not only on the first launch.
        SpUtil.writeBoolean("isNotFirst",true);
        // The order of insertion fixes the page indices (0 start, 1 calendar, 2 statistics, 3
        // settings) that onClick and the EVENT_CHANGE_PAGE handler pass to setCurrentItem.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(StartFragment.getInstance());// 开始界面
        fragments.add(CalendarFragment.newInstance());// 日历
        fragments.add(StatisticFragment.newInstance());// 统计界面
        fragments.add(SettingFragment.getInstance());// 设置界面
        mAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        mAdapter.setDatas(fragments);
        //添加预加载
        binding.viewPager.setOffscreenPageLimit(4);
        // With four pages, the offscreen limit of 4 set just above keeps every other page alive,
        // so switching tabs does not rebuild fragments.
        binding.viewPager.setAdapter(mAdapter);

        // The activity itself is the listener, so all four taps arrive in onClick below.
        binding.rbTabStart.setOnClickListener(this);
        binding.rbTabDiary.setOnClickListener(this);
        binding.rbTabStatistic.setOnClickListener(this);
        binding.rbTabSetting.setOnClickListener(this);

        // 激励视频
        CsjAdUtil.getInstance().showRewardAd(true, this, "", null);

        // Does nothing for non-VIP users; see syncData.
        syncData();

        // On EVENT_OFFLINE the user data is cleared and every activity is finished, then a fresh
        // MainActivity is started from the application context; FLAG_ACTIVITY_NEW_TASK is required
        // because that context is not an activity.
        mPresenter.registerEvent("EVENT_OFFLINE", String.class, new BaseDisposableObserver<String>() {
            @Override
            public void onNext(String msg) {
                UserData.getInstance().clearUser();
                ActivityUtils.getInstance().finishAll();
                App.getContext().startActivity(new Intent(App.getContext(), MainActivity.class)
                        .putExtra("IS_OFFLINE", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Only the instance relaunched by the offline handler carries IS_OFFLINE, so only it shows
        // the notice; a random UUID tag gives each dialog a distinct fragment tag.
        if (getIntent().getBooleanExtra("IS_OFFLINE", false))
            ConfirmDialogFragment.newInstance(getString(R.string.offline_tips), "", getString(R.string.know))
                    .show(getSupportFragmentManager(), Utils.getUUID());
        // The posted integer is used directly as the pager index with no animation, so senders
        // must use the 0 to 3 order built above.
        mPresenter.registerEvent("EVENT_CHANGE_PAGE",Integer.class,new BaseDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                binding.viewPager.setCurrentItem(integer,false);
            }
        });
    }
    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void syncData() {
        // For VIP users, sends the local records from DbUtil.getShitData and expects a record list
        // back; doOnNext stores that list before requestSuccess posts EVENT_REFRESH_SYNC_DATA, so
        // listeners of that event find the data already saved. On error doOnNext never runs, and
        // the empty requestError leaves local data as it was without telling the user.
        if (UserData.getInstance().isVip()) {
            App.getApi().syncData(DbUtil.getShitData())
                    .compose(new CommonTransformer<>())
                    .doOnNext(new Consumer<List<ShitPropertyBean>>() {
                        @Override
                        public void accept(List<ShitPropertyBean> shitPropertyBeans) throws Exception {
                            DbUtil.saveShitData(shitPropertyBeans);
                        }
                    }).compose(new ScheduleTransformer<>())
                    .compose(bindLifecycle())
                    .subscribe(new BaseSubscriber<List<ShitPropertyBean>>(this) {
                        @Override
                        public void requestSuccess(List<ShitPropertyBean> shitPropertyBeans) {
                            RxBus.get().post("EVENT_REFRESH_SYNC_DATA","");
                        }

                        @Override
                        public void beforeRequest() {

                        }

                        @Override
                        public void requestError(ErrorResult errorResult) {

                        }

                        @Override
                        public void requestComplete() {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the tab is matched by view id.
        super.onClick(v);
        // Each tab logs its analytics event name and then jumps to its page index without
        // animation.
        switch (v.getId()) {
            case R.id.rb_tab_start:
                EventUtil.event(this, "tab_poop");
                binding.viewPager.setCurrentItem(0,false);
                break;
            case R.id.rb_tab_diary:
                EventUtil.event(this, "tab_calendar");
                binding.viewPager.setCurrentItem(1,false);
                break;
            case R.id.rb_tab_statistic:
                EventUtil.event(this, "tab_data");
                binding.viewPager.setCurrentItem(2,false);
                break;
            case R.id.rb_tab_setting:
                EventUtil.event(this, "tab_setting");
                binding.viewPager.setCurrentItem(3,false);
                break;
            // Any other view id is ignored.
            default:
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is not above 2000, so
        // the second press finishes every activity; presses at 10000 ms and 12500 ms differ by
        // 2500, so the hint shows again and the timer restarts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                toast(R.string.back_repeat);
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.getInstance().finishAll();
            }
            // Returning true consumes the back key, so the default handling never closes just this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
