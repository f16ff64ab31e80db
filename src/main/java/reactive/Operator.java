package reactive;

/**
 * @param <Upstream> the upstream value type
 * @param <Downstream> the downstream value type
 */
public interface Operator<Upstream, Downstream> {


}
