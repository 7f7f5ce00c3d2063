/*
 * An immutable JSON scalar that wraps a non-null Boolean, Number or String, converts between these
 * types and compares by value. Conversions fall back to text: a non-Boolean goes through asString,
 * a String number is wrapped by asNumber, and asBigInteger checks text with NumberParser before
 * parsing it. isIntegral marks the whole-number types so that hashCode and equals can treat them
 * as longs, while other numbers compare as BigDecimal or double.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonValue {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    /**
     * A String is parsed with Boolean.parseBoolean, so "TRUE" gives true, while a number such as 1
     * gives false through its text "1".
     */
    @Override
    public final boolean asBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        return Boolean.parseBoolean(asString());
    }

    /**
     * A String value is wrapped in LazyNumber without being checked here.
     */
    public final Number asNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new LazyNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    @Override
    public final String asString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return asNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + String.valueOf(serializable.getClass()));
    }

    public final double asDouble() {
        if (this.value instanceof Number) {
            return asNumber().doubleValue();
        }
        return Double.parseDouble(asString());
    }

    /**
     * Integral values that are not BigInteger go through longValue. Anything else is turned into
     * text, checked by NumberParser.validate and then parsed, so a Double 3.0 becomes the text
     * "3.0", which the BigInteger constructor rejects if validation lets it through.
     */
    public final BigInteger asBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(asNumber().longValue());
        }
        String asString = asString();
        NumberParser.validate(asString);
        return new BigInteger(asString);
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral; Float, Double, BigDecimal
     * and values backed by a String do not.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        Serializable serializable = primitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        // Integral values hash their long value folded into 32 bits, so Integer 5 and Long 5 both
        // hash to 5.
        if (isIntegral(this)) {
            long longValue = asNumber().longValue();
            return (int) (longValue ^ (longValue >>> 32));
        }
        if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        }
        // Non-integral numbers hash the bits of their double value, folded the same way.
        long doubleToLongBits = Double.doubleToLongBits(asNumber().doubleValue());
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        Serializable otherValue = jsonPrimitive.value;
        Serializable ownValue = this.value;
        if (ownValue == null) {
            if (otherValue == null) {
                return true;
            }
        } else {
            // Two integral values compare exactly as BigInteger when either side is a BigInteger,
            // and otherwise as longs, so Short 2 equals Long 2.
            if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                return (ownValue instanceof BigInteger) || (otherValue instanceof BigInteger) ? asBigInteger().equals(jsonPrimitive.asBigInteger()) : asNumber().longValue() == jsonPrimitive.asNumber().longValue();
            }
            if ((ownValue instanceof Number) && (otherValue instanceof Number)) {
                // Two BigDecimals compare with compareTo, which ignores scale, so 1.0 equals 1.00;
                // any other pair of numbers compares as doubles.
                if ((ownValue instanceof BigDecimal) && (otherValue instanceof BigDecimal)) {
                    if (((ownValue instanceof BigDecimal) ? (BigDecimal) ownValue : NumberParser.toBigDecimal(asString())).compareTo(otherValue instanceof BigDecimal ? (BigDecimal) otherValue : NumberParser.toBigDecimal(jsonPrimitive.asString())) == 0) {
                        return true;
                    }
                } else {
                    double asDouble = asDouble();
                    double otherDouble = jsonPrimitive.asDouble();
                    // NaN is never equal to itself under ==, so two NaN values are matched
                    // explicitly; Integer 1 and Double 1.0 both become 1.0 and match.
                    if (asDouble == otherDouble || (Double.isNaN(asDouble) && Double.isNaN(otherDouble))) {
                        return true;
                    }
                }
            } else {
                // A number against a string, or two values that are not numbers, uses the wrapped
                // object's equals, so Integer 1 and String "1" are not equal.
                return ownValue.equals(otherValue);
            }
        }
        return false;
    }
}
