package fontsupport;

// The receiver of a fetched font: CancelableFontCallback hands the typeface to this target's owner.
public final class FontTarget {

  /**
   * Typed Object, so any holder fits; the tests pass a TextLayoutHelper.
   */
  public final Object owner;

  public FontTarget(Object owner) {
    this.owner = owner;
  }
}
