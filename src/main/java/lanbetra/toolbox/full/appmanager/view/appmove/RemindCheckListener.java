/*
 * Saves the remind checkbox state to preferences under "fphone_show_remind_dialog_key" every time
 * it changes, using the context of the holder's fragment.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import android.widget.CompoundButton;

import base.util.PrefStore;

class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {
  final App2SdFragment.RemindFragmentHolder holder;

  RemindCheckListener(App2SdFragment.RemindFragmentHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    PrefStore.putBoolean(this.holder.fragment.getContext(), "fphone_show_remind_dialog_key", isChecked);
  }
}
