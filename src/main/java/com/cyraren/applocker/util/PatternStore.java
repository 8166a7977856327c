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
		// Each byte is a cell index on a grid three cells wide: row = b / 3, column = b % 3. For
		// example, 5 gives row 1, column 2.
		byte[] ddata = dbPattern.getBytes();
		List<PatternCell> list = new ArrayList<PatternCell>();
		for (int i = 0; i < ddata.length; i++) {
			list.add(PatternCell.of(ddata[i] / 3, ddata[i] % 3));
		}
		return list;
	}

	public static String encodePattern(List<PatternCell> pattern) {
		if (pattern == null) {
			// A null pattern encodes to an empty string.
			return "";
		}
		int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			PatternCell cell = pattern.get(i);
			// Index = row * 3 + column; row 2, column 1 gives 7.
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		return Arrays.toString(res);
	}
}
