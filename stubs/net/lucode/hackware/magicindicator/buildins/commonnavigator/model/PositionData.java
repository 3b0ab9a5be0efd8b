// Stand-in for MagicIndicator's PositionData: where one title sits in the navigator, for the indicator to draw under or behind it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
