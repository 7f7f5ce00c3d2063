/*
 * Handler that receives a HandlerEvent along with the HandlerSource that produced it.
 */
package unnamed;

public interface ResponseHandler extends BaseHandler {
   void handle(HandlerSource source, HandlerEvent event);
}
