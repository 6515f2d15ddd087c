package androidx.coordinatorlayout;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int coordinatorLayoutStyle = 2130968883;

    public static int keylines = 2130969171;

    public static int layout_anchor = 2130969182;

    public static int layout_anchorGravity = 2130969183;

    public static int layout_behavior = 2130969184;

    public static int layout_dodgeInsetEdges = 2130969233;

    public static int layout_insetEdge = 2130969243;

    public static int layout_keyline = 2130969244;

    public static int statusBarBackground = 2130969601;

    private attr() {
    }
  }

  public static final class id {
    public static int bottom = 2131296369;

    public static int end = 2131296529;

    public static int left = 2131296639;

    public static int none = 2131296727;

    public static int right = 2131296774;

    public static int start = 2131296854;

    public static int top = 2131296993;

    private id() {
    }
  }

  public static final class style {
    public static int Widget_Support_CoordinatorLayout = 2131821702;

    private style() {
    }
  }

  public static final class styleable {
    public static int CoordinatorLayout_Layout_android_layout_gravity;

    public static int CoordinatorLayout_Layout_layout_anchor = 1;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static int CoordinatorLayout_Layout_layout_behavior = 3;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static int CoordinatorLayout_Layout_layout_keyline = 6;

    public static int CoordinatorLayout_keylines;

    public static int CoordinatorLayout_statusBarBackground = 1;

    public static int[] CoordinatorLayout = new int[] { 2130969171, 2130969601 };

    public static int[] CoordinatorLayout_Layout = new int[] { 16842931, 2130969182, 2130969183, 2130969184, 2130969233, 2130969243, 2130969244 };

    private styleable() {
    }
  }
}
