/*
 * Shows a month calendar whose title line follows the displayed year and month, and fills a native
 * ad view below it through AdManager. initView first wires the calendar listener, then initialises
 * the ad SDK with the host activity before requesting the native ad, which uses the placement
 * stored under the "All" key and is shown in nativeAdView. onDestroy asks AdManager to destroy all
 * native ads.
 */
package com.quararex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.anythink.nativead.api.ATNativeView;
import com.calnezo.start.AdManager;
import com.necer.calendar.NCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.quararex.R;
import com.test.ad.demo.util.PlacementIdUtil;

import java.time.LocalDate;

public class CalendarJavaFragment extends Fragment {
    private static final String TAG = "CalendarJavaFragment";
    
    private TextView tvCalTitle;
    private NCalendar calTop;
    /**
     * Looked up in initView and handed to AdManager there, which renders the native ad into it.
     */
    private ATNativeView nativeAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_java, container, false);
        initView(view, savedInstanceState);
        return view;
    }

    private void initView(View view, Bundle savedInstanceState) {
        tvCalTitle = view.findViewById(R.id.tv_cal_title);
        calTop = view.findViewById(R.id.cal_top);
        nativeAdView = view.findViewById(R.id.native_ad_view);
        
        // The listener updates the title each time the calendar's date changes.
        calTop.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(int year, int month, LocalDate localDate, 
                    DateChangeBehavior dateChangeBehavior) {
                // Year and month are used as received with the 年 and 月 suffixes and no zero
                // padding, so month 5 shows as "5月".
                tvCalTitle.setText(year + "年" + month + "月");
            }
        });
        
        // 初始化广告SDK
        AdManager.getInstance().initWithActivitySDK(getActivity());
        
        // 初始化原生广告
        AdManager.getInstance().initNativeAd(getActivity(),PlacementIdUtil.getNativeExpressPlacements(getActivity()).get("All"),nativeAdView);
    }


    @Override
    public void onDestroy() {
        // Cleanup runs in onDestroy, not onDestroyView, so it happens when the fragment itself is
        // destroyed.
        super.onDestroy();
        // 清理广告资源
        AdManager.getInstance().destroyAllNativeAds();
    }

    private void openProtocolActivity(int type) {}
}
