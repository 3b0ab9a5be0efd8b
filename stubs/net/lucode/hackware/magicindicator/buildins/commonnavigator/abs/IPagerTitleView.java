// Stand-in for MagicIndicator's IPagerTitleView: one title of the navigator, told how far its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's interface also has onSelected and onDeselected; here selection is told only
 * through onEnter and onLeave.
 */
public interface IPagerTitleView {

    /** The title's page is becoming the current one; 1 when it is fully selected. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** The title's page is ceasing to be the current one; 1 when it is fully deselected. */
    void onLeave(int index, int totalCount, float leavePercent);
}
