/*
 * Draws a row of tabs, each an icon above a title, and switches fragments in a container when a
 * tab is tapped. Callers set sizes, colours and the container id through chained setters, add tabs
 * with addTab, then call buildTabs. buildTabs loads the icon bitmaps, creates one fragment per tab
 * class and shows the default tab. onLayout turns the view size into icon rectangles and text
 * positions, which onDraw paints, using the selected bitmap and colour for selectedIndex.
 * onTouchEvent turns a press and release on the same tab into a listener call followed by a
 * fragment switch.
 */
package com.ixverex.wifi_fast.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.selrorio.Preconditions;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;

public class BaseBottomBar extends View {
    /**
     * Parallel lists filled by addTab: index i of classes, titles, normalIconIds and
     * selectedIconIds all describe tab i.
     */
    private final ArrayList<Class<?>> classes = new ArrayList<>();
    private int containerId;
    private Function1<? super Integer, Unit> onTabSelectedListener;
    private final ArrayList<String> titles = new ArrayList<>();

    private final ArrayList<Integer> normalIconIds = new ArrayList<>();
    private final ArrayList<Integer> selectedIconIds = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Fragment currently shown in the container, or null before the first selectTab; it is hidden
     * when another tab is chosen.
     */
    private Fragment currentFragment;

    private final Paint paint = new Paint();
    /**
     * Filled by buildTabs at the same indices as the tab lists; an entry is null when its icon id
     * was 0, and onDraw then skips that icon.
     */
    private final ArrayList<Bitmap> normalBitmaps = new ArrayList<>();
    private final ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    /**
     * One icon rectangle per tab, created by buildTabs and positioned by computeLayout on each
     * layout pass.
     */
    private final ArrayList<Rect> rects = new ArrayList<>();

    private int normalTextColor = android.graphics.Color.parseColor(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ));
    private int selectedTextColor = android.graphics.Color.parseColor(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ));
    /**
     * Text size, icon size and padding are in dp and are converted with dpToPx only inside
     * computeLayout, so setter changes apply at the next layout.
     */
    private int textSize = 10;
    private int iconWidth = 20;
    private int iconHeight = 20;
    private int textPadding = 5;

    private int itemCount;
    private int itemWidth;
    /**
     * Shared y baseline for every title, measured from the first title only.
     */
    private int textBaseline;

    /**
     * Left x of each title, centred in its slot; rebuilt whenever computeLayout runs.
     */
    private final ArrayList<Integer> textXs = new ArrayList<>();

    private int selectedIndex;
    /**
     * Nothing shown here assigns defaultIndex, so buildTabs starts on tab 0.
     */
    private int defaultIndex;

    /**
     * Tab under the last ACTION_DOWN, or -1 once the gesture has ended.
     */
    private int pressedIndex = -1;

    public BaseBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resource id 0 means the tab has no icon and gives null. Any other drawable is cast to
     * BitmapDrawable, so vector or shape drawables cannot be used.
     */
    private Bitmap loadBitmap(int resId) {
        if (resId == 0) return null;
        Drawable d = ContextCompat.getDrawable(getContext(), resId);
        if (d == null) throw new NullPointerException(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        return ((BitmapDrawable) d).getBitmap();
    }

    // Centres each icon in its slot and places the titles below the icons.
    private void computeLayout() {
        // Returns early when buildTabs has not run, which also avoids dividing by zero below.
        if (itemCount == 0) return;
        itemWidth = getWidth() / itemCount;
        int itemHeight = getHeight();

        int bitmapWidth = dpToPx(iconWidth);
        int bitmapHeight = dpToPx(iconHeight);
        // The padding is split in half before conversion; with density 3 and the default 5 dp, 2.5
        // * 3 + 0.5 = 8 px.
        int paddingTopBottom = dpToPx(((float) textPadding) / (float) 2);
        int textSizePx = dpToPx(textSize);

        paint.setTextSize(textSizePx);
        Rect r = new Rect();
        paint.getTextBounds(titles.get(0), 0, titles.get(0).length(), r);

        // Centres the icon-plus-text block vertically. Example: height 168, icon 60, padding 8,
        // text height 24 gives (168 - 60 - 8 - 24) / 2 = 38, so icons span 38 to 98. The baseline
        // becomes 168 - 38 = 130, leaving the same 38 px margin under the text.
        int rectTop = (itemHeight - bitmapHeight - paddingTopBottom - r.height()) / 2;
        textBaseline = itemHeight - rectTop;
        // Example: width 1080 with 4 tabs gives itemWidth 270 and icon offset (270 - 60) / 2 =
        // 105, so tab 2's icon starts at 105 + 540 = 645.
        int x = (itemWidth - bitmapWidth) / 2;
        for (int i = 0, n = itemCount; i < n; i++) {
            int left = x + itemWidth * i;
            Rect rect = rects.get(i);
            Preconditions.checkNotNull(rect, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            rect.left = left;
            rect.top = rectTop;
            rect.right = left + bitmapWidth;
            rect.bottom = rectTop + bitmapHeight;
        }

        textXs.clear();
        for (int i = 0, n = itemCount; i < n; i++) {
            String str = titles.get(i);
            Preconditions.checkNotNull(str, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            paint.getTextBounds(str, 0, str.length(), r);
            // Centres each title in its own slot by measured width, so titles of different lengths
            // still line up under their icons.
            textXs.add((itemWidth - r.width()) / 2 + itemWidth * i);
        }
    }

    private int indexAt(int x) {
        // Integer division maps an x position to a slot; with itemWidth 270, x = 700 falls in tab
        // 2.
        return x / itemWidth;
    }

    // Shows the tab's fragment, adding it on first use and hiding the previous one.
    private void selectTab(int index) {
        String pos;
        // The position value passed to the event report depends only on whether index is 0, 1 or
        // anything later.
        switch (index) {
            case 0:
                pos = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                break;
            case 1:
                pos = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                break;
            default:
                pos = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                break;
        }

        AdEventReporter.reportEvent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null, pos, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null, 18, null);
        Fragment target = fragments.get(index);
        Preconditions.checkNotNull(target, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        int id = containerId;
        Context context = getContext();
        if (context == null) throw new NullPointerException(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // The view's context must be an AppCompatActivity, whose support FragmentManager hosts the
        // tab fragments.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Preconditions.checkNotNull(transaction, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        // Hiding and showing, instead of replacing, keeps each tab's fragment and its state alive
        // between switches. A fragment is added to containerId only the first time its tab is
        // chosen.
        if (target.isAdded()) {
            if (currentFragment != null) {
                Preconditions.checkNotNull(currentFragment);
                transaction.hide(currentFragment).show(target);
            } else
                transaction.show(target);
        } else {
            if (currentFragment != null) {
                Preconditions.checkNotNull(currentFragment);
                transaction.hide(currentFragment).add(id, target);
            } else
                transaction.add(id, target);
        }

        currentFragment = target;
        // commitAllowingStateLoss lets a tab switch be committed even after the activity has saved
        // its state, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    private int dpToPx(float dp) {
        Resources r = getContext().getResources();
        // Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.625 is 52.5
        // + 0.5, giving 53.
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    public final BaseBottomBar setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    public final BaseBottomBar setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public final BaseBottomBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * Only records the tab; bitmaps and fragments are created later by buildTabs, which must be
     * called after every addTab.
     */
    public final BaseBottomBar addTab(Class<?> cls, String title, int normalIconId, int selectedIconId) {
        Preconditions.checkNotNullParameter(cls, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNullParameter(title, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        this.classes.add(cls);
        this.titles.add(title);
        this.normalIconIds.add(normalIconId);
        this.selectedIconIds.add(selectedIconId);
        return this;
    }

    public final void buildTabs() {
        // Builds the per-tab bitmaps, rectangles and fragments in tab order, so their indices
        // match the lists filled by addTab.
        itemCount = classes.size();
        Bitmap bitmap;
        if (itemCount > 0) {
            final int n = itemCount;
            int i = 0;
            while (true) {
                Integer normalId = normalIconIds.get(i);
                Preconditions.checkNotNull(normalId, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                bitmap = loadBitmap(normalId);
                normalBitmaps.add(bitmap);
                Integer selectedId = selectedIconIds.get(i);
                Preconditions.checkNotNull(selectedId, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                bitmap = loadBitmap(selectedId);
                selectedBitmaps.add(bitmap);
                Rect rect = new Rect();
                rects.add(rect);
                Class<?> cls = classes.get(i);
                Preconditions.checkNotNull(cls, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                Fragment fragment = null;
                try {
                    // Creates the fragment through the class's no-argument constructor. If that
                    // fails, the exception is printed and fragment stays null when it reaches the
                    // check below.
                    Object instance = cls.newInstance();
                    if (instance == null) throw new NullPointerException(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    fragment = (Fragment) instance;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                Preconditions.checkNotNull(fragment);
                fragments.add(fragment);
                ++i;
                if (i >= n) break;
            }
        }
        selectedIndex = defaultIndex;
        // Shows the first fragment right away, so the container is filled before any tap.
        selectTab(selectedIndex);
        invalidate();
    }

    public final BaseBottomBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    public final BaseBottomBar setTextColors(String normalColor, String selectedColor) {
        Preconditions.checkNotNullParameter(normalColor, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Preconditions.checkNotNullParameter(selectedColor, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        this.normalTextColor = android.graphics.Color.parseColor(normalColor);
        this.selectedTextColor = android.graphics.Color.parseColor(selectedColor);
        return this;
    }

    public final void setOnTabSelectedListener(Function1<? super Integer, Unit> listener) {
        Preconditions.checkNotNullParameter(listener, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        this.onTabSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap;
        Preconditions.checkNotNullParameter(canvas, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        super.onDraw(canvas);
        if (itemCount == 0) return;
        // Icons are drawn with anti-aliasing off and titles with it on; the same Paint is reused
        // for both passes.
        paint.setAntiAlias(false);
        if (itemCount > 0) {
            final int n = itemCount;
            int i = 0;
            while (true) {

                bitmap = i == selectedIndex ? selectedBitmaps.get(i) : normalBitmaps.get(i);
                if (bitmap != null) {

                    Rect rect = rects.get(i);
                    Preconditions.checkNotNull(rect, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                    // A null source rect draws the whole bitmap scaled into the rectangle computed
                    // by computeLayout.
                    canvas.drawBitmap(bitmap, null, rect, paint);
                }
                ++i;
                if (i >= n) break;
            }
        }

        paint.setAntiAlias(true);
        if (itemCount > 0) {
            final int n = itemCount;
            int i = 0;
            while (true) {
                String str = titles.get(i);
                Preconditions.checkNotNull(str, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                // The colour is set for every title, because the shared Paint keeps the previous
                // title's colour otherwise.
                if (i == selectedIndex) {
                    paint.setColor(selectedTextColor);
                } else {
                    paint.setColor(normalTextColor);
                }
                Integer textX = textXs.get(i);
                Preconditions.checkNotNull(textX, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                canvas.drawText(str, textX.intValue(), textBaseline, paint);
                ++i;
                if (i >= n) break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes positions on every layout pass, so a size change moves icons and titles
        // before the next draw.
        computeLayout();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Preconditions.checkNotNullParameter(event, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Returning true for every event, ACTION_DOWN included, makes this view receive the
        // matching ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressedIndex = indexAt((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                // A tab is selected only when released over the tab it was pressed on.
                if (event.getY() >= 0 && this.pressedIndex == indexAt((int) event.getX())) {
                    Function1<? super Integer, Unit> positionListener = this.onTabSelectedListener;
                    if (positionListener == null) {
                        Preconditions.throwUninitialized(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                        throw null;
                    }
                    // The listener runs before the fragment switch and before selectedIndex
                    // changes. While it runs, selectedIndex still holds the previously selected
                    // tab.
                    positionListener.invoke(pressedIndex);
                    selectTab(pressedIndex);
                    selectedIndex = pressedIndex;
                    invalidate();
                }
                // Reset on every release, selected or not, so a later ACTION_UP without a fresh
                // ACTION_DOWN does not match.
                pressedIndex = -1;
                break;
        }
        return true;
    }
}
