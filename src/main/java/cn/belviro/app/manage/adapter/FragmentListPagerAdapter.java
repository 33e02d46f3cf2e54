/*
 * Feeds a ViewPager from a replaceable list of fragments, using the state-saving pager base so
 * off-screen pages can be destroyed and rebuilt. Because getItemPosition always answers
 * POSITION_NONE, each notifyDataSetChanged from setFragments makes the pager drop and recreate
 * every page.
 */
package cn.belviro.app.manage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * The new list takes effect only through the notifyDataSetChanged call below; a null list
     * gives zero pages.
     */
    public void setFragments(List<Fragment> fragmentList) {
        this.fragments = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
