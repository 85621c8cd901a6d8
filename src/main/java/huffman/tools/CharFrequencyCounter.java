package huffman.tools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts how often each character occurs in a text, to check the number of distinct symbols
 * before encoding.
 */
public class CharFrequencyCounter {
    private final Map<Character, Integer> counts = new LinkedHashMap<>();

    public void count(String text) {
        counts.clear();
        for (char c : text.toCharArray()) {
            Integer n = counts.get(c);
            counts.put(c, n == null ? 1 : n + 1);
        }
    }

    public int getSymbolCount() {
        return counts.size();
    }
}
