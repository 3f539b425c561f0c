package kirk.io.sdl;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 *
 * SDLNormalElementIterator is an Iterator over an SDL element that returns only SDLElements. It can also
 * only return SDLNormalElements or only SDLDataElements.
 */
public class SDLNormalElementIterator implements Iterator
{
	//the SDLNormalElement which children have to be handled
	protected SDLNormalElement element;
	//the name of the children of interest of the element
	//the value is null if all names can be handled
	protected String name;
	//the type of the children of interest of the element
	//see the flags below
	protected int elementtype;
	
	/**
	 * constructs an iterator over an element, retrieving only the children with a certain name
	 * and with a certain types.
	 * 
	 * @param element The SDLNormalElement that will be iterated.
	 * @param name The name of the SDLElements to be retrieved during the iteration.
	 * @param elementtype The type(s) of the SDLElements to be retrieved during the iteration:
	 * 			BOTH, NORMAL_ELEMENT or DATA_ELEMENT.
	 * @throws IllegalArgumentException iff the element is null or the element type is negative or higher than two.
	 */
	public SDLNormalElementIterator(SDLNormalElement element, String name, int elementtype) throws IllegalArgumentException
	{
		// The element is checked first, so a null element is reported even when the element type
		// is also out of range.
		if (element != null)
		{
			this.element = element;
			this.name = name;
			
			// Only BOTH, NORMAL_ELEMENT and DATA_ELEMENT are accepted. A null name means no name
			// filter.
			if (elementtype >= BOTH && elementtype <= DATA_ELEMENT)
				this.elementtype = elementtype;
			else
				throw new IllegalArgumentException("The element type is illegal.");
		}
		else
			throw new IllegalArgumentException("The element to be iterated over cannot be null.");
	}
	
	/**
	 * constructs an iterator over an element, retrieving only the children of a certain type.
	 * 
	 * @param element The SDLNormalElement that will be iterated.
	 * @param elementtype The type(s) of the SDLElements to be retrieved during the iteration:
	 * 			BOTH, NORMAL_ELEMENT or DATA_ELEMENT.
	 * @throws IllegalArgumentException iff the element is null or the element type is negative or higher than two.
	 */
	public SDLNormalElementIterator(SDLNormalElement element, int elementtype) throws IllegalArgumentException
	{
		// A null name turns the name filter off, so every child of the given type is returned.
		this(element, null, elementtype);
	}
	
	/**
	 * constructs an iterator over an element, retrieving only SDLElements.
	 * 
	 * @param element The SDLNormalElement that will be iterated.
	 * @throws IllegalArgumentException iff the element is null.
	 */
	public SDLNormalElementIterator(SDLNormalElement element) throws IllegalArgumentException
	{
		// Every normal or data child is returned whatever its name.
		this(element, null, BOTH);
	}
	
	/**
	 * returns whether this iteration has more elements.
	 * More elements mean that there is at least one matching element after the element that is currently pointed at.
	 * This pointer starts when creating the iterator and is moved throughout the iteration process.
	 * This means that if the iterator is just created, that this method returns true if 
	 * the specified element has at least one child of the specified type and name.
	 * 
	 * @return true iff the iterator has more elements.
	 */
	public boolean hasNext()
	{
		boolean namematch = false;
		boolean typematch = false;
		// The scan runs on a copy of counter, so hasNext can be called any number of times without
		// moving the iterator. Example: with children data, element, data, type NORMAL_ELEMENT and
		// counter -1, it checks index 0, matches index 1 and leaves counter at -1.
		int nextcounter = counter;
		while (true)
		{
			// The last valid index is getNumberOfValues() - 1, so an element without children
			// gives false at once.
			if (nextcounter < element.getNumberOfValues() - 1)
			{
				nextcounter++;
				SDLElement sdlelement = element.getValue(nextcounter);
				
				if (name == null)
					namematch = true;
				else
					namematch = sdlelement.getName().equals(name);
				
				if (elementtype == BOTH)
					typematch = sdlelement instanceof SDLNormalElement || sdlelement instanceof SDLDataElement;
				else if (elementtype == NORMAL_ELEMENT)
					typematch = sdlelement instanceof SDLNormalElement;
				else if (elementtype == DATA_ELEMENT)
					typematch = sdlelement instanceof SDLDataElement;
				
				if (namematch && typematch)
					return true;
			}
			else
				return false;
		}
	}
	
	/**
	 * returns the next element in the iterator.
	 * 
	 * @return The next SDLElement in the iteration.
	 * @throws NoSuchElementException iff this iteration has no further elements, so hasNext() returns false.
	 */
	public Object next() throws NoSuchElementException
	{
		// hasNext has found a match after counter, so the loop below always stops before it runs
		// past the last child.
		if (hasNext())
		{
			boolean namematch = false;
			boolean typematch = false;
			while (!namematch || !typematch)
			{
				counter++;
				SDLElement sdlelement = element.getValue(counter);
				
				if (name == null)
					namematch = true;
				else
					namematch = sdlelement.getName().equals(name);
					
				if (elementtype == BOTH)
					typematch = sdlelement instanceof SDLNormalElement || sdlelement instanceof SDLDataElement;
				else if (elementtype == NORMAL_ELEMENT)
					typematch = sdlelement instanceof SDLNormalElement;
				else if (elementtype == DATA_ELEMENT)
					typematch = sdlelement instanceof SDLDataElement;
			}
			// counter stays on the returned child, so the next search starts one position after
			// it.
			return element.getValue(counter);
		}
		else
			throw new NoSuchElementException("There were no more elements in the element with the name: " + element.getName());
	}
	
	/**
	 * removes the element that last was returned with the next() method.
	 * Because this representation of an SDLElement is not capable of removing elements,
	 * this method always throws an UnsupportedOperationException.
	 */
	public void remove() throws UnsupportedOperationException, IllegalStateException
	{
		throw new UnsupportedOperationException("The remove() method of the SDLNormalElementIterator class is not supported.");
	}
	
	//index of the child that was returned last, -1 before the first call to next()
	protected int counter = -1;
	
	/**
	 * the flag used to indicate that we are iterating over all elements.
	 */
	public final static int BOTH = 0;
	/**
	 * the flag used to indicate that we are iterating over only the normal elements.
	 */
	public final static int NORMAL_ELEMENT = 1;
	/**
	 * the flag used to indicate that we are iterating over only the data elements.
	 */
	public final static int DATA_ELEMENT = 2;
}
