package com.dorvalin.treeview;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int debug_container_color = 0x7f050072;

    private color() {
    }
  }

  public static final class id {
    public static final int edit_and_dragging = 0x7f0801a8;
    public static final int item_holder = 0x7f0801c4;
    public static final int mark_remove_views = 0x7f08047f;
    public static final int node_delta_location = 0x7f08049e;
    public static final int node_final_location = 0x7f08049f;
    public static final int node_pre_location = 0x7f0804a1;
    public static final int node_trans_animator = 0x7f0804a3;
    public static final int relative_locations = 0x7f0804bc;
    public static final int target_location_on_viewport = 0x7f080507;
    public static final int target_node = 0x7f080508;
    public static final int target_node_final_location = 0x7f080509;
    public static final int the_hit_target = 0x7f080514;

    private id() {
    }
  }
}
