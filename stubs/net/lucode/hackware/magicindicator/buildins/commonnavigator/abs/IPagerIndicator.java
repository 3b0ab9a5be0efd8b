// Stand-in for MagicIndicator's IPagerIndicator: the view that marks the current title and follows the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Unlike the library's, it gets no onPageSelected or onPageScrollStateChanged calls.
 */
public interface IPagerIndicator {

    /** The pager shows page {@code position}, moved {@code positionOffset} of the way to the next one. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** Where each title sits, in the indicator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
