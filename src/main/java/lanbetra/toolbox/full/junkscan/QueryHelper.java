/*
 * Static helpers that build SQL selection text for MediaStore file queries, mostly over the _data
 * column inherited from MediaStore.Files.FileColumns. The builders emit only ? placeholders, so
 * each caller must pass exactly as many arguments, in the same order, as the fragment contains.
 */
package lanbetra.toolbox.full.junkscan;

import android.provider.MediaStore;

import java.util.List;

public class QueryHelper implements MediaStore.Files.FileColumns {

    static String wrapInParens(String string) {
        return "(" + string + ")";
    }

    static String dataLikeCondition() {
        return likeClause(DATA, true);
    }

    static String dataNotLikeCondition() {
        return likeClause(DATA, false);
    }

    static String likeClause(String column, boolean equal) {
        return column + (equal ? " like ?" : " not like ?");
    }

    /**
     * Uses only the array's length; the caller must supply the same array as the matching
     * arguments.
     */
    static String notLikeAllOf(String[] conditsions) {
        return notLikeAll(conditsions.length);
    }

    static String likeAnyOf(String[] conditions) {
        return likeAny(conditions.length);
    }

    static String notLikeAll(int n) {
        return joinNotLikeClauses(n, andOperator());
    }

    static String likeAny(int n) {
        return joinLikeClauses(n, orOperator());
    }

    /**
     * Produces n clauses joined by the operator and wrapped in parentheses; for example n = 2 with
     * " and " gives "(_data not like ? and _data not like ?)".
     */
    static String joinNotLikeClauses(int n, String operator) {
        String statement = "";
        for (int i = 0; i < n; ++i) {
            statement = statement + dataNotLikeCondition();
            if (i < n - 1) {
                statement = statement + operator;
            }
        }
        return wrapInParens(statement);
    }

    static String joinLikeClauses(int n, String operator) {
        String statement = "";
        for (int i = 0; i < n; ++i) {
            statement = statement + dataLikeCondition();
            if (i < n - 1) {
                statement = statement + operator;
            }
        }
        return wrapInParens(statement);
    }

    /**
     * Returns a new combined array when both inputs are non-null, otherwise whichever one is
     * non-null as-is, or null when both are null.
     */
    static String[] concatArgs(String[] args1, String[] args2) {
        String[] result = null;
        if (args1 != null && args2 != null) {
            result = new String[args1.length + args2.length];
            System.arraycopy(args1, 0, result, 0, args1.length);
            System.arraycopy(args2, 0, result, args1.length, args2.length);
        } else if (args1 != null && args2 == null) {
            result = args1;
        } else if (args1 == null && args2 != null) {
            result = args2;
        }
        return result;
    }

    /**
     * Wraps each entry as %entry% so a LIKE test matches it anywhere in the path.
     */
    static String[] wildcardArgs(List<String> items) {
        String[] result = new String[items.size()];
        for (int i = 0; i < items.size(); ++i) {
            result[i] = "%" + items.get(i) + "%";
        }
        return result;
    }

    /**
     * For example ("_id", "parent") gives "_id not in (select distinct parent from files)", naming
     * the files table directly.
     */
    static String notInSubquery(String column, String subColumn) {
        return column + " not in " + wrapInParens(
                "select distinct " + subColumn + " from files");
    }

    static String andOperator() {
        return " and ";
    }

    static String orOperator() {
        return " or ";
    }
}
