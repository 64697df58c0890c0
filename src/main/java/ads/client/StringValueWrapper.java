/*
 * Key value wrapping one string; equality, hash code and text form all come from that string.
 */
package ads.client;

public final class StringValueWrapper implements KeyValue {
  public final String value;
  
  public StringValueWrapper(String value)
  {
    this.value = value;
  }
  
  public final boolean equals(Object other)
  {
    if (!(other instanceof StringValueWrapper)) {
      return false;
    }
    StringValueWrapper wrapper = (StringValueWrapper)other;
    // Equal only to another StringValueWrapper holding an equal string. The value is dereferenced
    // here and in hashCode, so it must not be null.
    return value.equals(wrapper.value);
  }
  
  public final int hashCode()
  {
    return value.hashCode();
  }
  
  public final String toString()
  {
    return value;
  }
}
