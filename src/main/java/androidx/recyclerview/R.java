package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int fastScrollEnabled = 0x7f03012e;
    public static final int fastScrollHorizontalThumbDrawable = 0x7f03012f;
    public static final int fastScrollHorizontalTrackDrawable = 0x7f030130;
    public static final int fastScrollVerticalThumbDrawable = 0x7f030131;
    public static final int fastScrollVerticalTrackDrawable = 0x7f030132;
    public static final int layoutManager = 0x7f030191;
    public static final int recyclerViewStyle = 0x7f03024c;
    public static final int reverseLayout = 0x7f030251;
    public static final int spanCount = 0x7f030270;
    public static final int stackFromEnd = 0x7f03027b;

    private attr() {}
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 0x7f06031f;
    public static final int fastscroll_margin = 0x7f060320;
    public static final int fastscroll_minimum_range = 0x7f060321;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060329;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f06032a;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f06032b;

    private dimen() {}
  }

  public static final class id {
    /**
     * Resource identifier for #R.id.item_touch_helper_previous_elevation
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0800f3;

    private id() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a RecyclerView.
     * <p>These attributes can also be assigned to the following globals.
     * <ul>
     * <li>{@link android.R.attr#orientation}</li>
     * <li>{@link android.R.attr#clipToPadding}</li>
     * <li>{@link android.R.attr#descendantFocusability}</li>
     * </ul>
     * @attr name androidx.recyclerview:fastScrollEnabled
     * @attr name androidx.recyclerview:fastScrollHorizontalThumbDrawable
     * @attr name androidx.recyclerview:fastScrollHorizontalTrackDrawable
     * @attr name androidx.recyclerview:fastScrollVerticalThumbDrawable
     * @attr name androidx.recyclerview:fastScrollVerticalTrackDrawable
     * @attr name androidx.recyclerview:layoutManager
     * @attr name androidx.recyclerview:reverseLayout
     * @attr name androidx.recyclerview:spanCount
     * @attr name androidx.recyclerview:stackFromEnd
     */
    public static final int[] RecyclerView = {
      0x010100c4, 0x010100eb, 0x010100f1, 0x7f03012e,
      0x7f03012f, 0x7f030130, 0x7f030131, 0x7f030132,
      0x7f030191, 0x7f030251, 0x7f030270, 0x7f03027b
    };
    /**
     * This symbol is the offset where the {@link android.R.attr#clipToPadding}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name android:clipToPadding
     */
    public static final int RecyclerView_android_clipToPadding = 1;
    /**
     * This symbol is the offset where the {@link android.R.attr#descendantFocusability}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name android:descendantFocusability
     */
    public static final int RecyclerView_android_descendantFocusability = 2;
    /**
     * This symbol is the offset where the {@link android.R.attr#orientation}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name android:orientation
     */
    public static final int RecyclerView_android_orientation = 0;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollEnabled}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:fastScrollEnabled
     */
    public static final int RecyclerView_fastScrollEnabled = 3;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:fastScrollHorizontalThumbDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollHorizontalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:fastScrollHorizontalTrackDrawable
     */
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalThumbDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:fastScrollVerticalThumbDrawable
     */
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#fastScrollVerticalTrackDrawable}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:fastScrollVerticalTrackDrawable
     */
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#layoutManager}
     * attribute's value can be found in the {@link #RecyclerView} array.
     *
     * @attr name androidx.recyclerview:layoutManager
     */
    public static final int RecyclerView_layoutManager = 8;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#reverseLayout}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * 
     * @attr name androidx.recyclerview:reverseLayout
     */
    public static final int RecyclerView_reverseLayout = 9;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#spanCount}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * 
     * @attr name androidx.recyclerview:spanCount
     */
    public static final int RecyclerView_spanCount = 10;
    /**
     * This symbol is the offset where the {@link androidx.recyclerview.R.attr#stackFromEnd}
     * attribute's value can be found in the {@link #RecyclerView} array.
     * 
     * @attr name androidx.recyclerview:stackFromEnd
     */
    public static final int RecyclerView_stackFromEnd = 11;

    private styleable() {}
  }
}
