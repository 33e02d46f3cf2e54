package cn.belviro.app.manage.library.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 用于获取各种情况下View的Scroll偏移，true是鼠标最高位，false鼠标是最低位
 */
public class ScrollOffsetCalculator {

    /**
     * 获取偏移量
     *
     * @param view ListView或ScrollView
     * @param fromTop true 鼠标最高位  false是鼠标最低位
     */
    public int getScrollOffset(View view, boolean fromTop)
    {
        if (view != null)
        {
            if (view instanceof ScrollView)
            {
                // 获取ScrollView 鼠标最高位
                if (fromTop)
                    return view.getScrollY();
                    // 从最底部看。
                else
                {
                    ScrollView sv = (ScrollView) view;
                    View contentView = sv.getChildAt(0);
                    // Distance left to scroll down: for example, a content bottom of 1500 with a
                    // view height of 800 and a scrollY of 400 gives 300.
                    int offset = contentView.getBottom() - (view.getHeight() + sv.getScrollY());
                    return offset;
                }

            } else if (view instanceof ListView)
            {
                ListView lv = (ListView) view;
                // A ListView with no children falls through to return 0.
                if(lv.getChildCount() > 0)
                {
                    if (lv.getAdapter() == null)
                        return 0;
                    // Scroll on the ListView
                    // 从第一个看.
                    if (fromTop)
                    {
                        View firstChild = lv.getChildAt(0);
                        // Assumes all rows share the first child's height; with rows of 100 and
                        // first position 3 this gives 300.
                        int headerHeight = lv.getFirstVisiblePosition() * firstChild.getHeight();
                        return headerHeight - firstChild.getTop();

                    }
                    // 看最后一个
                    else
                    {
                        View lastChild = lv.getChildAt(lv.getChildCount() - 1);
                        // Rows below the last visible one are estimated at the last child's
                        // height; with 20 items and last visible 9, that is 10 rows. The last
                        // child's bottom is in the list's own coordinates, so the list's height
                        // is taken off.
                        int footHeight = (lv.getAdapter().getCount() - lv.getLastVisiblePosition() - 1) * lastChild.getHeight();
                        return lastChild.getBottom() + footHeight - lv.getHeight();

                    }
                }
            } else
                return 0;

        }
        return 0;
    }

}
