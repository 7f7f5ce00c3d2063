// Stands in for kotlinx-coroutines' internal Symbol (a named marker object; the int is a constructor marker).
package unnamed;

public final class NamedToken {
    public final String symbol;

    public NamedToken(String symbol, int marker) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
