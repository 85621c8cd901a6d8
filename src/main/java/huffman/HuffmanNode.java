/*
 * Node of a Huffman tree: a fixed weight, an optional symbol, two child links and integer layout
 * values used for drawing. The constructor without a symbol is used for merged inner nodes and
 * leaves the symbol as char 0, which HuffmanEncoder relies on to tell leaves from inner nodes.
 * Both constructors start the layout at x 60, y 80 and gap 30, and buildTree later derives parent
 * positions from these.
 */
package huffman;

public class HuffmanNode {
  /**
   * Final, since a merged node's weight is fixed as the sum of its children when it is created.
   */
  private final int weight;
  private char symbol;

  private HuffmanNode left;
  private HuffmanNode right;

  private int layoutX;
  private int layoutY;
  private int layoutGap;

  public char getSymbol() {
    return symbol;
  }

  public int getWeight() {
    return weight;
  }

  public int getLayoutY() {
    return layoutY;
  }

  public HuffmanNode getLeft() {
    return left;
  }

  public HuffmanNode getRight() {
    return right;
  }

  public int getLayoutX() {
    return layoutX;
  }

  public void setLayoutY(int layoutY) {
    this.layoutY = layoutY;
  }

  public void setLeft(HuffmanNode left) {
    this.left = left;
  }

  public void setLayoutGap(int layoutGap) {
    this.layoutGap = layoutGap;
  }

  public void setRight(HuffmanNode right) {
    this.right = right;
  }

  public void setLayoutX(int layoutX) {
    this.layoutX = layoutX;
  }

  /**
   * Package-private, so only code in the huffman package creates nodes; leaves start with no
   * children.
   */
  HuffmanNode(int weight, char symbol) {
    this.weight = weight;
    this.symbol = symbol;
    left = null;
    right = null;

    layoutX = 60;
    layoutY = 80;
    layoutGap = 30;
  }

  /**
   * Inner-node constructor; the symbol keeps the char default 0.
   */
  HuffmanNode(int weight) {
    this.weight = weight;
    left = null;
    right = null;

    layoutX = 60;
    layoutY = 80;
    layoutGap = 30;
  }
}
