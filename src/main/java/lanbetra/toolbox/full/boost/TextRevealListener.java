/*
 * Holds the result title and subtitle until the text set's c callback, then puts them into the
 * header's views. An empty title hides the title view, while the subtitle view is made visible in
 * every case. Any Throwable raised while setting visibility or text is caught and dropped, which
 * can leave the views partly updated.
 */
package lanbetra.toolbox.full.boost;

import android.text.TextUtils;
import android.view.View;

class TextRevealListener implements b.h.a.a_2.a_3 {
   final BoostHeaderView host;
   private final CharSequence title;
   private final CharSequence subtitle;
   TextRevealListener(BoostHeaderView host, CharSequence title, CharSequence subtitle){this.host=host;this.title=title;this.subtitle=subtitle;}
        @Override
        public void a(b.h.a.a_2 animation) {

        }

        @Override
        public void b(b.h.a.a_2 animation) {

        }

        @Override
        public void c(b.h.a.a_2 animation) {
            try {
                // TextUtils.isEmpty treats both null and a zero-length title as empty. GONE also
                // removes the title's space from the layout.
                if (TextUtils.isEmpty(title)) {
                    host.titleText.setVisibility(View.GONE);
                }
                else {
                    host.titleText.setVisibility(View.VISIBLE);
                }
                host.subtitleText.setVisibility(View.VISIBLE);
                host.titleText.setText(title);
                host.subtitleText.setText(subtitle);
            }
            catch(Throwable tr){
            }
        }

        @Override
        public void d(b.h.a.a_2 animation) {

        }
    }
