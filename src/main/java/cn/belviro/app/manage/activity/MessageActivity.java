/*
 * Shows two message pages, operating data and error records, in a ViewPager whose current page and
 * two radio tabs are kept in step both ways. onCreate builds the fragment list, hands it to the
 * pager adapter and calls selectPage to start on the first page with the page listener attached.
 * Tab clicks move the pager, and page changes recheck the tabs.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.adapter.FragmentListPagerAdapter;
import cn.belviro.app.manage.fragment.ErrorRecordingFragment;
import cn.belviro.app.manage.fragment.OperatingDataFragment;

import com.baojiacg.bjfs.R;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_message_back)
    ImageView ivMessageBack;
    @BindView(R.id.rb_message_oper)
    RadioButton rbMessageOper;
    @BindView(R.id.rb_message_rec)
    RadioButton rbMessageRec;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_message)
    ViewPager vp_message;
    /**
     * Created with the activity and added to fragments by initFragments in this order, so index 0
     * is operating data and 1 is error records, matching the tab positions.
     */
    OperatingDataFragment operatingFragment  = OperatingDataFragment.newInstance();
    ErrorRecordingFragment errorFragment = ErrorRecordingFragment.newInstance();
    ArrayList<Fragment> fragments ;
    private FragmentListPagerAdapter pagerAdapter;
    private String postCode;
    private Fragment currentFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initBackButton();
        postCode = String.valueOf(UserCache.getNode());
        // Only node 0 makes the record tab visible here; for other nodes it keeps the visibility
        // set in the layout.
        if (TextUtils.equals(postCode,"0")){
            rbMessageRec.setVisibility(View.VISIBLE);
        }
        initFragments();
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vp_message.setAdapter(pagerAdapter);
        selectPage(1);
    }

    /**
     * 回到第一页，并重新挂上翻页监听
     */
    private void selectPage(int page) {
        // Page 1 also reloads the fragment list into the adapter; other values only reset the
        // position, tab and listener.
        if (page == 1){
            pagerAdapter.setFragments(fragments);
        }
        if (vp_message.getCurrentItem() != 0){
            vp_message.setCurrentItem(0);
        }
        rbMessageOper.setChecked(true);
        currentFragment = operatingFragment;
        // Removing first keeps the listener from being registered twice when this runs again,
        // which would make onPageSelected run twice per change.
        vp_message.removeOnPageChangeListener(this);
        vp_message.addOnPageChangeListener(this);
    }

    /**
     * 初始化所有的fragments
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(operatingFragment);
        fragments.add(errorFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    private void initBackButton() {
        ivMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Rechecks the tab for the new page and asks the adapter to refresh.
     */
    @Override
    public void onPageSelected(int position) {
        updateTabCheck(position);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateTabCheck(int position) {
        // Only positions 0 and 1 exist; any other position leaves the tabs as they are.
        if (position == 0){
            rbMessageOper.setChecked(true);
            rbMessageRec.setChecked(false);
        } else if (position == 1){
            rbMessageRec.setChecked(true);
            rbMessageOper.setChecked(false);
        }
    }

    /**
     * Moving the pager to a different page also triggers onPageSelected, which rechecks the tabs.
     * Tapping the tab of the page already shown does not move the pager.
     */
    @OnClick({R.id.rb_message_oper, R.id.rb_message_rec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_message_oper:
                vp_message.setCurrentItem(0);
                pagerAdapter.notifyDataSetChanged();
                break;
            case R.id.rb_message_rec:
                vp_message.setCurrentItem(1);
                pagerAdapter.notifyDataSetChanged();
                break;
        }
    }
}
