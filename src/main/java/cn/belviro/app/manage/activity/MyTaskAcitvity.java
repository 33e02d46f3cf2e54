/*
 * Shows three task pages in a ViewPager (get tasks, in progress, completed) and keeps a row of
 * radio buttons in step with the page shown. onCreate binds the views, builds the fragment list
 * from fragments created when the activity object is made, and hands that list to the pager
 * adapter. selectTab then starts on page 0 and registers the activity as the page listener. Tab
 * clicks only move the pager; when the page actually changes, onPageSelected checks the matching
 * button and asks that page's fragment to reload. The list order fixes the indexes 0, 1 and 2 that
 * onViewClicked and updateTabState both rely on.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.adapter.FragmentListPagerAdapter;
import cn.belviro.app.manage.fragment.CompleteFragment;
import cn.belviro.app.manage.fragment.GetTaskFragment;
import cn.belviro.app.manage.fragment.TaskingFragment;

import com.baojiacg.bjfs.R;

import java.util.ArrayList;

/**
 * 我的任务：获取任务、进行中、已完成三个标签页
 */
public class MyTaskAcitvity extends BaseMapActivity implements ViewPager.OnPageChangeListener{

    private Fragment currentFragment;

    @BindView(R.id.iv_mytask_back)
    ImageView ivMytaskBack;
    @BindView(R.id.rb_mytask_get)
    RadioButton rbMytaskGet;
    @BindView(R.id.rb_mytask_ing)
    RadioButton rbMytaskIng;
    @BindView(R.id.rb_mytask_complete)
    RadioButton rbMytaskComplete;

    @BindView(R.id.vp_mytask_content)
    ViewPager vpmytaskcontent;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    ArrayList<Fragment> fragments;
    /**
     * All three fragments are created with the activity object, so the instances held in the list
     * are the same ones that updateTabState asks to reload.
     */
    private GetTaskFragment getTaskFragment = GetTaskFragment.newInstance();
    private TaskingFragment taskingFragment = TaskingFragment.newInstance();
    private CompleteFragment completeFragment = CompleteFragment.newInstance();
    
    private FragmentListPagerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initFragments();
        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
        vpmytaskcontent.setAdapter(adapter);
        // 1 is the only value selectTab treats specially: it pushes the fragment list into the
        // adapter again before showing page 0.
        selectTab(1);
    }

    private void selectTab(int type) {
        if (type ==1){
            adapter.setFragments(fragments);
        }
        // On the call from onCreate the activity is not yet a page listener, so this move does not
        // trigger updateTabState's reload.
        if(vpmytaskcontent.getCurrentItem() != 0) {
            vpmytaskcontent.setCurrentItem(0);
        }

        rbMytaskGet.setChecked(true);
        currentFragment = getTaskFragment;

        // Removing before adding keeps the activity registered once even if selectTab runs again,
        // so each page change reaches onPageSelected a single time.
        vpmytaskcontent.removeOnPageChangeListener(this);
        vpmytaskcontent.addOnPageChangeListener(this);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(getTaskFragment);
        fragments.add(taskingFragment);
        fragments.add(completeFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_mytask_back, R.id.rb_mytask_get, R.id.rb_mytask_ing, R.id.rb_mytask_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mytask_back:
                finish();
                break;
            // Each tab case moves the pager to its fixed index and makes it re-query the adapter.
            // Button state and reload come later from onPageSelected, and only if the index
            // differs from the current page.
            case R.id.rb_mytask_get:
                //获取任务
                vpmytaskcontent.setCurrentItem(0);
                adapter.notifyDataSetChanged();

                break;
            case R.id.rb_mytask_ing:
                //进行中
                vpmytaskcontent.setCurrentItem(1);
                adapter.notifyDataSetChanged();
                
                break;
            case R.id.rb_mytask_complete:
                vpmytaskcontent.setCurrentItem(2);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: swiping from page 0 to page 1 gives position 1, which checks the in-progress
        // button, clears the other two and calls taskingFragment.requestTaskList.
        updateTabState(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each branch checks one button, unchecks the other two and reloads only that page's fragment;
     * a position outside 0 to 2 changes nothing.
     */
    private void updateTabState(int position){
        if (position == 0){
            rbMytaskGet.setChecked(true);
            rbMytaskIng.setChecked(false);
            rbMytaskComplete.setChecked(false);
            getTaskFragment.loadTasks();
        }else if (position == 1){
            rbMytaskIng.setChecked(true);
            rbMytaskGet.setChecked(false);
            rbMytaskComplete.setChecked(false);
            taskingFragment.requestTaskList();
        }else if (position == 2){
            rbMytaskComplete.setChecked(true);
            rbMytaskGet.setChecked(false);
            rbMytaskIng.setChecked(false);
            completeFragment.loadTasks();
        }
    }
}
