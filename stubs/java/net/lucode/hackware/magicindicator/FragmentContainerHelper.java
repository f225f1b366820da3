// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.FragmentContainerHelper), which
// no registry serves: moves the selection of attached MagicIndicators when the code switches pages
// itself (no pager events).
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {

    private final List<MagicIndicator> indicators = new ArrayList<>();
    private int selectedIndex;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (!indicators.contains(magicIndicator)) {
            indicators.add(magicIndicator);
        }
    }

    public void handlePageSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
