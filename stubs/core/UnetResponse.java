// Stand-in for the maker's HTTP engine (UNet): the response type its callbacks and synchronous
// requests hand out (see impl.UnetResponseData).
package core;

public abstract class UnetResponse {
}
