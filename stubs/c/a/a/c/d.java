// Stand-in for the consent SDK: a consent error, passed to b_2.a_2 listeners. The stand-in never
// reports one.
package c.a.a.c;

public class d {
}
