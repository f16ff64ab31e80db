/*
 * Stores a growable sequence of bits packed 32 to an int, with bit i in word i/32 at shift i & 31.
 * Appends grow the backing array through ensureCapacity, while size counts only the bits in use.
 */
package app.codec;

import java.util.Arrays;

/**
 * A simple, fast array of bits, represented compactly by an array of ints internally.
 */
public final class BitArray implements Cloneable {

  /**
   * Public, like size, so callers can replace or edit the words directly; the two-argument
   * constructor stores the given array as is, without copying.
   */
  public int[] bits;
  public int size;

  public BitArray() {
    this.size = 0;
    // Starts with one word, which holds 32 bits before the first growth.
    this.bits = new int[1];
  }

  public BitArray(int[] bits, int size) {
    this.bits = bits;
    this.size = size;
  }

  public int getSizeInBytes() {
    // Rounds up to whole bytes: 9 bits need (9 + 7) / 8 = 2 bytes.
    return (size + 7) / 8;
  }

  public void ensureCapacity(int size) {
    // Grows only when the requested bit count exceeds the current word capacity, and then to
    // exactly the words needed: asking for 33 bits with one word allocates (33 + 31) / 32 = 2
    // words and copies the old one.
    if (size > bits.length * 32) {
      int[] newBits = new int[(size + 31) / 32];
      System.arraycopy(bits, 0, newBits, 0, bits.length);
      this.bits = newBits;
    }
  }

  /**
   * @param i bit to get
   * @return true iff bit i is set
   */
  public boolean get(int i) {
    // Checks only the backing array, not size; an index past the array throws
    // ArrayIndexOutOfBoundsException.
    return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
  }

  public void appendBit(boolean bit) {
    ensureCapacity(size + 1);
    if (bit) {
      // Only ever sets bits, so a false bit relies on that position already holding zero.
      bits[size / 32] |= 1 << (size & 0x1F);
    }
    size++;
  }

  /**
   * Appends the lowest numBits bits of value, most-significant first.
   */
  public void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    // Growing once up front spares appendBit from growing inside the loop; for value 5 and numBits
    // 3 the loop appends true, false, true.
    ensureCapacity(size + numBits);
    for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
      appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
    }
  }

  public void appendBitArray(BitArray other) {
    int otherSize = other.size;
    ensureCapacity(size + otherSize);
    for (int i = 0; i < otherSize; i++) {
      appendBit(other.get(i));
    }
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    return size == other.size && Arrays.equals(bits, other.bits);
  }

  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(bits);
  }

  @Override
  public String toString() {
    // Sized for one separator per 8 bits plus one; 10 bits print as a space, eight marks, a space
    // and two marks.
    StringBuilder result = new StringBuilder(size + (size / 8) + 1);
    for (int i = 0; i < size; i++) {
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(get(i) ? 'X' : '.');
    }
    return result.toString();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The backing words are copied, so the clone and the original change independently.
    return new BitArray(bits.clone(), size);
  }
}
