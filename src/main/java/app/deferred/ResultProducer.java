package app.deferred;

/**
 * This interface should be implemented by any classes whose instances are
 * intended to produce a result.
 *
 * ResultProducer is similar to Callable. The main difference is that
 * Callable explicitly throws Exception, requiring this exception to be handled
 * at every call site. ResultProducer doesn't throw checked exceptions.
 */
public interface ResultProducer {

 /**
  * Gets the result.
  *
  * @return result
  */
 public Object invoke();

}
