package kirk.util;

import java.util.StringTokenizer;

/**
 * Matches a line against a pattern in which one char stands for exactly one character and another
 * for any number of characters.
 */
public class Wildcard
{
	//the value and the wildcard characters used
	protected String wildcard;
	protected char single;
	protected char anyamount;
	
	/**
	 * gives a Wildcard.
	 * 
	 * @param wildcard The value that is tested against.
	 * @param single The char that accurately accepts a character (so, when this character
	 * 		appears in the pattern, the given data should accept any character at this position).
	 * @param anyamount The char that accepts zero or more occurrences of any character.
	 */
	public Wildcard(String wildcard, char single, char anyamount)
	{
		this.wildcard = wildcard;
		this.single = single;
		this.anyamount = anyamount;
	}
	
	/**
	 * gives a Wildcard with standard wildcard values: '?' for a single character
	 * and '*' for any amount of characters.
	 * 
	 * @param wildcard The value that is tested against.
	 */
	public Wildcard(String wildcard)
	{
		this(wildcard, '?', '*');
	}
	
	/**
	 * 
	 * @param line The text that needs to be matched on this wildcard.
	 * @return True iff the given line accepts this wildcard.
	 */
	public boolean test(String line)
	{
		// The delimiters are returned as tokens, so each wildcard char becomes a token of its own.
		// Example: "a?c*" gives "a", "?", "c", "*". An empty pattern gives no tokens and accepts
		// only the empty line.
		return testSingle(new StringTokenizer(getWildcard(), "" + single + anyamount, true), line, 0);
	}
	
	/**
	 * tests the next token of the wildcard at the given position of the line.
	 * 
	 * @param tokenizer The tokenizer over the remaining wildcard.
	 * @param line The text that is matched.
	 * @param index The position in the line where the next token must match.
	 * @return True iff the line from the given position to its end matches the rest of the
	 * 		wildcard.
	 */
	protected boolean testSingle(StringTokenizer tokenizer, String line, int index)
	{
		if (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			//this quite big set of method calls test whether we must ignore anything or nothing at all
			if (token.equals("" + single))
			{
				// A single-character token needs at least one character left in the line.
				if (index < line.length())
				{
					index++;
					return testSingle(tokenizer, line, index);
				}
				else
					return false;
			}
			else if (token.equals("" + anyamount))
				return testAnyAmount(tokenizer, line, index);
			else if (line.startsWith(token, index))
			{
				index += token.length();
				return testSingle(tokenizer, line, index);
			}
			else
				return false;
		}
		else
			return index == line.length();
	}
	
	/**
	 * tests the next token of the wildcard anywhere from the given position of the line,
	 * after an any-amount character.
	 * 
	 * @param tokenizer The tokenizer over the remaining wildcard.
	 * @param line The text that is matched.
	 * @param index The position in the line from which the next token is searched.
	 * @return True iff the line contains the next token from the given position and the rest of
	 * 		the wildcard matches after one of its occurrences.
	 */
	protected boolean testAnyAmount(StringTokenizer tokenizer, String line, int index)
	{
		if (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			//this quite big set of method calls test whether we must ignore anything or nothing at all
			if (token.equals("" + single))
			{
				if (index < line.length())
				{
					index++;
					return testAnyAmount(tokenizer, line, index);
				}
				else
					return false;
			}
			// Any-amount chars that follow each other act as one.
			if (token.equals("" + anyamount))
				return testAnyAmount(tokenizer, line, index);
			
			// Every occurrence at or after index is tried in turn, the first one first, against the
			// rest of the wildcard.
			StringBuffer rest = new StringBuffer();
			while (tokenizer.hasMoreTokens())
				rest.append(tokenizer.nextToken());
			int tokenindex = line.indexOf(token, index);
			while (tokenindex >= 0)
			{
				index = tokenindex + token.length();
				if (testSingle(new StringTokenizer(rest.toString(), "" + single + anyamount, true), line, index))
					return true;
				tokenindex = line.indexOf(token, tokenindex + 1);
			}
			return false;
		}
		else
			return true;
	}
	
	/**
	 * @return The wildcard that has to be matched on this Wildcard.
	 */
	public String getWildcard()
	{
		return wildcard;
	}
}
