// Stand-in for com.yinglan.alphatabs.AlphaTabsIndicator (a tab bar library that Maven Central
// does not serve): a horizontal LinearLayout whose child views are the tabs, with only the
// members Zhanshi3Activity calls.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AlphaTabsIndicator extends LinearLayout {

    private OnTabChangedListner mListner;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabChangedListner(OnTabChangedListner listner) {
        mListner = listner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 下标按点击时的位置计算，删掉的标签不再占位
                    int index = indexOfChild(v);
                    mListner.onTabSelected(index);
                }
            });
        }
    }

    /** 选中第 i 个标签；i 超出最后一个标签时不选中任何标签 */
    public void setTabCurrenItem(int i) {
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setSelected(k == i);
        }
    }
}
