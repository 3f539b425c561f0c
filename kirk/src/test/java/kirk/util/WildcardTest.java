package kirk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WildcardTest
{
	@Test
	public void singleCharacter()
	{
		Wildcard wildcard = new Wildcard("a?c");
		assertTrue(wildcard.test("abc"));
		assertFalse(wildcard.test("abz"));
		assertFalse(wildcard.test("ac"));
	}

	@Test
	public void anyAmount()
	{
		Wildcard wildcard = new Wildcard("a*c");
		assertTrue(wildcard.test("ac"));
		assertTrue(wildcard.test("abbbc"));
		assertFalse(wildcard.test("abd"));
		assertFalse(wildcard.test("bc"));
		assertTrue(new Wildcard("**?x").test("abx"));
	}

	@Test
	public void patternRules()
	{
		// The pattern must use up the whole line, so an empty pattern accepts only an empty line.
		assertFalse(new Wildcard("ab").test("abcdef"));
		assertTrue(new Wildcard("ab*").test("abcdef"));
		assertFalse(new Wildcard("").test("anything"));
		// After an any-amount char every occurrence of the next part is tried, not only the first.
		assertTrue(new Wildcard("*a?d").test("axxaxd"));
		assertTrue(new Wildcard("*.txt").test("a.txt.txt"));
	}

	@Test
	public void customCharacters()
	{
		Wildcard wildcard = new Wildcard("a.c%z", '.', '%');
		assertTrue(wildcard.test("abc--z"));
		assertFalse(wildcard.test("abc--y"));
		assertTrue(new Wildcard("a?c", '.', '%').test("a?c"));
		assertFalse(new Wildcard("a?c", '.', '%').test("abc"));
	}
}
