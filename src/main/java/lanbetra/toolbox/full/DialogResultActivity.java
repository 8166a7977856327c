package lanbetra.toolbox.full;

/**
 * The dialog form of the result screen (ResultItemFactory.launchDialogResult): the same content
 * as ResultCleanActivity, shown with a dialog theme.
 */
public class DialogResultActivity extends ResultCleanActivity {
}
