// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator), which no
// registry serves: what a MagicIndicator hosts and forwards page changes to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
