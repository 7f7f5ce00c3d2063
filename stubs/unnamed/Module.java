// Stands in for protobuf's Parser as the parser and provider initializer implements it (shadows java.lang.Module in this package; nothing here means that one).
package unnamed;

public interface Module extends MessageParser {
}
