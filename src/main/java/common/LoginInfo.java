package common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user: the rights it holds and its login year. Signing in belongs to the larger
 * program; Main stands in for it.
 */
public class LoginInfo {

    private static Set<String> rights = new HashSet<>();
    private static int year;

    public static void signIn(int loginYear, String... userRights) {
        year = loginYear;
        rights = new HashSet<>(Arrays.asList(userRights));
    }

    public static boolean hasRights(String right) {
        return rights.contains(right);
    }

    public static int getYear() {
        return year;
    }
}
