package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;

import base.util.CleanState;
import base.util.CloseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that clear recent-search suggestions, provider history tables and the clipboard,
 * and that read clipboard text and store search suggestions as CleanItem lists. Every method
 * catches Exception and logs it through CleanState under TAG. Clear methods never throw, and read
 * methods return whatever list they had built when the error happened.
 */
public class SearchHistoryUtil
{
  public static final String TAG = "oa";
  
  /**
   * Clears the recent-suggestion store of the given authority. A failure is logged here and does
   * not reach the caller.
   */
  private static void clearSearchHistory(Context context, String authority)
  {
    try
    {
      new SearchRecentSuggestions(context, authority, 1).clearHistory();
      return;
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
  }
  
  public static void clearClipboard(Context context)
  {
    try
    {
      ((ClipboardManager) context.getSystemService("clipboard")).setText(null);
      return;
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
  }
  
  public static void clearEarthHistory(Context context)
  {
    try
    {
      // The helper swallows its own errors, so the history-table delete below still runs if
      // clearing suggestions fails.
      clearSearchHistory(context, "com.google.android.earth.SearchHistoryProvider");
      context.getContentResolver().delete(Uri.parse("content://com.google.android.earth.SearchHistoryProvider/history"), null, null);
      return;
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
  }
  
  public static void clearGmailHistory(Context context)
  {
    try
    {
      // Only the suggestion store is cleared here. No history table is deleted.
      clearSearchHistory(context, "com.google.android.gmail.SuggestionProvider");
      return;
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
  }
  
  public static void clearMapsHistory(Context context)
  {
    try
    {
      clearSearchHistory(context, "com.google.android.maps.SearchHistoryProvider");
      context.getContentResolver().delete(Uri.parse("content://com.google.android.maps.SearchHistoryProvider/history"), null, null);
      return;
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
  }
  
  public static void clearPlayHistory(Context context)
  {
    try
    {
      // Both authorities are cleared in order. If the first throws, the second is skipped and only
      // the error is logged.
      new SearchRecentSuggestions(context, "com.google.android.finsky.RecentSuggestionsProvider", 1).clearHistory();
      new SearchRecentSuggestions(context, "com.android.vending.SuggestionsProvider", 1).clearHistory();
      return;
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
  }
  
  /**
   * Returns at most one item, keyed by the clipboard text and given a drawable icon URI. Null or
   * empty clipboard text gives an empty list.
   */
  public static List<CleanItem> getClipboardItems(Context context)
  {
    List<CleanItem> items = new ArrayList<>();
    try
    {
      // the thread may already own a Looper
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      CharSequence clipboardText = ((ClipboardManager) context.getSystemService("clipboard")).getText();
      if ((clipboardText != null) && (clipboardText.toString().length() > 0))
      {
        CleanItem item = new CleanItem(clipboardText.toString());
        item.iconUri = "drawable://2131165499";
        items.add(item);
      }
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
    return items;
  }
  
  public static List<CleanItem> getPlayHistoryItems(Context context)
  {
    List<CleanItem> items = new ArrayList<>();
    Cursor cursor = null;
    try
    {
      // The projection aliases the query column as suggest_intent_query, which is the name looked
      // up below.
      Uri uri = Uri.parse("content://com.google.android.finsky.RecentSuggestionsProvider/search_suggest_query");
      String[] projection = new String[] { "_id", "query AS suggest_intent_query" };
      String[] selectionArgs = new String[] { "" };
      cursor = context.getContentResolver().query(uri, projection, null, selectionArgs, null);
      if ((cursor != null) && (cursor.getCount() > 0))
      {
        // The loop stops at the row count or when the cursor runs out of rows, whichever comes
        // first. Rows with a null query are skipped.
        for (int i = 0; i < cursor.getCount() && cursor.moveToNext(); i++)
        {
          String query = cursor.getString(cursor.getColumnIndex("suggest_intent_query"));
          if (query != null)
          {
            // The query text is both the item's key and its subtitle.
            CleanItem item = new CleanItem(query);
            item.subtitle = query;
            items.add(item);
          }
        }
      }
    }
    catch (Exception e)
    {
      CleanState.logError(TAG, e);
    }
    finally
    {
      // The cursor is closed on every path, including after a failed query.
      CloseUtils.closeQuietly(cursor);
    }
    return items;
  }
  
  public static void setup(Context context) {}
}
