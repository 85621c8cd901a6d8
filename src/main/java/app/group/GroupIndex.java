package app.group;

/**
 * Result of Group.locate: which group, and the position inside it.
 */
public class GroupIndex {
    public int offset = 0; //index within the group
    public int group = 0; //index of group
}
