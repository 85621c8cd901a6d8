package minterm;

/**
 * The minterm and don't-care lists of a Boolean function, read as QuineMcCluskey reads them, to
 * count its variables before minimising: the bits of the largest number (0 when both are empty).
 */
public class MinTermSet {
    private final String minTerms;
    private final String dontCares;

    public MinTermSet(String minTerms, String dontCares) {
        this.minTerms = minTerms;
        this.dontCares = dontCares;
    }

    public int countVariables() {
        int max = Math.max(maxOf(minTerms), maxOf(dontCares));
        return max < 0 ? 0 : Integer.toBinaryString(max).length();
    }

    private static int maxOf(String list) {
        int max = -1;
        if (list.trim().length() == 0) return max;
        for (String piece : list.trim().split(",")) {
            try {
                max = Math.max(max, Integer.parseInt(piece.trim()));
            } catch (NumberFormatException e) {
                max = Math.max(max, 0);
            }
        }
        return max;
    }
}
