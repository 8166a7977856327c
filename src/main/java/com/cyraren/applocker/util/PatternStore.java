/*
 * Converts lock patterns between cell lists and a stored text form. encodePattern maps each cell
 * to the index row*3+column and formats the indices with Arrays.toString; decodePattern reads the
 * digits back in order. The constructor only points the shared static m_Prefs at the package-named
 * preferences, replacing whatever an earlier instance set.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyraren.applocker.view.LockPatternView.PatternCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternStore {
	private static SharedPreferences m_Prefs;

	public PatternStore(Context context) {
		m_Prefs = context.getSharedPreferences(context.getPackageName(), 0);
	}

	public static List<PatternCell> decodePattern(String dbPattern) {
		// Reads the stored form encodePattern writes, e.g. "[0, 1, 2, 5]": each digit is a cell
		// index on a grid three cells wide, row = b / 3, column = b % 3.
		List<PatternCell> list = new ArrayList<PatternCell>();
		for (int i = 0; i < dbPattern.length(); i++) {
			char c = dbPattern.charAt(i);
			// Brackets, commas and spaces are skipped, so both "[]" and "" decode to an empty
			// list; a null string throws on length().
			if (c >= '0' && c <= '8') {
				int b = c - '0';
				list.add(PatternCell.of(b / 3, b % 3));
			}
		}
		return list;
	}

	public static String encodePattern(List<PatternCell> pattern) {
		if (pattern == null) {
			return "";
		}
		int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			PatternCell cell = pattern.get(i);
			// For example, row 1, column 2 gives 5, so the cells (0,0) then (1,2) encode to "[0,
			// 5]".
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		return Arrays.toString(res);
	}
}
