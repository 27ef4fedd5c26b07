package homeitem;

/** A module of a kind this list does not show. */
public class EmptyItem extends Item {
}
