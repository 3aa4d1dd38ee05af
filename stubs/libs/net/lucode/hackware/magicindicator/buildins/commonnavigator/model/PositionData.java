// Stand-in for MagicIndicator, written for this app: the bounds of one title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public float horizontalCenter() {
        return mLeft + width() / 2f;
    }
}
