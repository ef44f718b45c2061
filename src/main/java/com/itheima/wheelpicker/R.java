package com.itheima.wheelpicker;

public final class R {
    public static final class array {


        public static final int WheelArrayDefault = 2130903040;
        public static final int WheelArrayWeek = 2130903041;
    }


    public static final class attr {


        public static final int wheel_atmospheric = 2130969554;
        public static final int wheel_curtain = 2130969555;
        public static final int wheel_curtain_color = 2130969556;
        public static final int wheel_curved = 2130969557;
        public static final int wheel_cyclic = 2130969558;
        public static final int wheel_data = 2130969559;
        public static final int wheel_indicator = 2130969560;
        public static final int wheel_indicator_color = 2130969561;
        public static final int wheel_indicator_size = 2130969562;
        public static final int wheel_item_align = 2130969563;
        public static final int wheel_item_space = 2130969564;
        public static final int wheel_item_text_color = 2130969565;
        public static final int wheel_item_text_size = 2130969566;
        public static final int wheel_maximum_width_text = 2130969567;
        public static final int wheel_maximum_width_text_position = 2130969568;
        public static final int wheel_same_width = 2130969569;
        public static final int wheel_selected_item_position = 2130969570;
        public static final int wheel_selected_item_text_color = 2130969571;
        public static final int wheel_visible_item_count = 2130969572;
    }


    public static final class dimen {


        public static final int WheelIndicatorSize = 2131165184;
        public static final int WheelItemSpace = 2131165185;
        public static final int WheelItemTextSize = 2131165186;

        public static final int WheelMargins = 2131165187;
    }


    public static final class id {


        public static final int center = 2131296424;
        public static final int left = 2131296781;
        public static final int right = 2131296917;

        public static final int wheel_date_picker_day = 2131297263;

        public static final int wheel_date_picker_day_tv = 2131297264;

        public static final int wheel_date_picker_month = 2131297265;

        public static final int wheel_date_picker_month_tv = 2131297266;

        public static final int wheel_date_picker_year = 2131297267;

        public static final int wheel_date_picker_year_tv = 2131297268;
    }


    public static final class layout {


        public static final int view_wheel_date_picker = 2131493103;
    }


    public static final class string {


        public static final int Day = 2131755008;
        public static final int Month = 2131755009;
        public static final int Year = 2131755010;
    }


    public static final class styleable {

        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;

        public static final int[] WheelPicker = {attr.wheel_atmospheric, attr.wheel_curtain,
                attr.wheel_curtain_color, attr.wheel_curved, attr.wheel_cyclic, attr.wheel_data,
                attr.wheel_indicator, attr.wheel_indicator_color, attr.wheel_indicator_size,
                attr.wheel_item_align, attr.wheel_item_space, attr.wheel_item_text_color, attr.wheel_item_text_size,
                attr.wheel_maximum_width_text, attr.wheel_maximum_width_text_position, attr.wheel_same_width,
                attr.wheel_selected_item_position, attr.wheel_selected_item_text_color, attr.wheel_visible_item_count};
    }
}
