package com.evsarel.erpsys.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.DressTypeEntity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The dress-kind picker (拍照礼服 / 单租礼服 / 订婚礼服 / 结婚礼服): a tap on a kind posts it on the EventBus as a
 * {@link DressTypeEntity.DataBean}, the answer the dress schedule form takes for its 礼服类型 row.
 */
public class TakePictureDressFragment extends SupportFragment {
    TextView mTvTakePictureDress;
    LinearLayout mLlTakePictureDress;
    TextView mTvSingleRentDress;
    LinearLayout mLlSingleRentDress;
    TextView mTvEngagementDress;
    LinearLayout mLlEngagementDress;
    TextView mTvMarriageDress;
    LinearLayout mLlMarriageDress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_picture_dress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClick(View v) {
        TextView kind = v instanceof TextView ? (TextView) v : (TextView) ((LinearLayout) v).getChildAt(0);
        DressTypeEntity.DataBean dress = new DressTypeEntity.DataBean();
        dress.setPhototdresstype(kind.getText().toString());
        EventBus.getDefault().post(dress);
    }
}
