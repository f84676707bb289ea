// Stand-in for the VerticalTabLayout library: tab parts the adapter hands out.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        int selectedColor = 0xFF2196F3;
        int normalColor = 0xFF666666;
        int textSize = 14;
        String content = "";

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setTextColor(int selected, int normal) {
                title.selectedColor = selected;
                title.normalColor = normal;
                return this;
            }

            public Builder setTextSize(int sp) {
                title.textSize = sp;
                return this;
            }

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }
}
