// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.ViewPagerHelper), which no
// registry serves: keeps a MagicIndicator in step with a ViewPager. Binding the same pager again
// replaces its earlier binding.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ViewPagerHelper {

    private static final Map<ViewPager, ViewPager.OnPageChangeListener> BOUND = new WeakHashMap<>();

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPager.OnPageChangeListener old = BOUND.remove(viewPager);
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        BOUND.put(viewPager, listener);
        // Sends the pager's current item at once. The library's bind only adds a listener, and it
        // never removes a listener added earlier for the same pager.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
