// Stand-in for the listener of the com.yinglan.alphatabs tab bar library, which Maven Central
// does not serve; only the member Zhanshi3Activity calls.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
